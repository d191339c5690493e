package com.calremex.xqrj.event;

import com.calremex.xqrj.response.Diary;

/**
 * Asks the month pages to refresh: 5 all moods, 6 a diary added, 7 a diary edited, 8 a diary
 * deleted (these carry the diary), 9 a shake that re-orders the month yyyyMM.
 */
public class RefreshEvent {
    public int refreshType;
    public Diary mDiary;
    public String yyyyMM;

    public RefreshEvent(int refreshType) {
        this.refreshType = refreshType;
    }

    public RefreshEvent(int refreshType, Diary diary) {
        this.refreshType = refreshType;
        this.mDiary = diary;
    }

    public RefreshEvent(int refreshType, String yyyyMM) {
        this.refreshType = refreshType;
        this.yyyyMM = yyyyMM;
    }
}
