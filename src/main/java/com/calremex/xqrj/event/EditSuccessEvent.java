package com.calremex.xqrj.event;

import com.calremex.xqrj.response.Diary;

/**
 * A diary was saved after an edit; diary is the saved one.
 */
public class EditSuccessEvent {
    public Diary diary;

    public EditSuccessEvent(Diary diary) {
        this.diary = diary;
    }
}
