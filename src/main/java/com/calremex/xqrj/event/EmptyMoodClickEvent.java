package com.calremex.xqrj.event;

/**
 * An empty day of a month page was tapped; moodDay is that day as yyyyMMdd.
 */
public class EmptyMoodClickEvent {
    public long moodDay;

    public EmptyMoodClickEvent(long moodDay) {
        this.moodDay = moodDay;
    }
}
