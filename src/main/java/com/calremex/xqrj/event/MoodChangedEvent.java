package com.calremex.xqrj.event;

/**
 * A mood was picked to replace one of the turntable's moods.
 */
public class MoodChangedEvent {
    public int newCalremexId;

    public MoodChangedEvent(int newCalremexId) {
        this.newCalremexId = newCalremexId;
    }
}
