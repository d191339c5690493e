/*
 * Event payload holding an integer code for the setting that changed.
 */
package com.tc.library.event;

public class SettingChangedEvent {
    public int type;
    public SettingChangedEvent(int type) {
      this.type = type;
    }
}
