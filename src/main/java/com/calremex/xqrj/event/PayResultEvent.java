package com.calremex.xqrj.event;

/**
 * A payment finished; errCode is the pay answer's code (0 = paid).
 */
public class PayResultEvent {
    public int errCode;

    public PayResultEvent(int errCode) {
        this.errCode = errCode;
    }
}
