package com.calremex.xqrj.event;

/**
 * Outcome of a sync: isUserClickSyncBtn is true when a sync the user started has finished, false
 * when syncing failed.
 */
public class UploadFailedEvent {
    public boolean isUserClickSyncBtn;

    public UploadFailedEvent(boolean isUserClickSyncBtn) {
        this.isUserClickSyncBtn = isUserClickSyncBtn;
    }
}
