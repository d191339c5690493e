/*
 * Event payload pairing an integer type code with a boolean outcome.
 */
package com.tc.library.event;

public class PsdResult {
    public int     psdType;
    public boolean result;

    public PsdResult(int psdType, boolean result) {
        this.psdType = psdType;
        this.result = result;
    }
}
