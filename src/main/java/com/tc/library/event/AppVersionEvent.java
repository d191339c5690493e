/*
 * Event payload holding one flag that says whether a newer app version exists.
 */
package com.tc.library.event;

public class AppVersionEvent {
    public boolean hasNewVersion;
    public AppVersionEvent(boolean hasNewVersion){
        this.hasNewVersion = hasNewVersion;
    }
}
