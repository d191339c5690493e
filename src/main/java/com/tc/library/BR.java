/*
 * Data-binding variable ids; only the catch-all _all, id 0, exists.
 */
package com.tc.library;

public class BR {
    public static final int _all = 0;
}
