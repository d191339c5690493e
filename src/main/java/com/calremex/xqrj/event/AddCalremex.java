package com.calremex.xqrj.event;

/**
 * A mood was picked in the mood warehouse; the main screen adds a diary with it.
 */
public class AddCalremex {
    public int moodid;

    public AddCalremex(int moodid) {
        this.moodid = moodid;
    }
}
