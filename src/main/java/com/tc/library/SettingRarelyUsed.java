/*
 * Holds a few settings: a bubble flag that starts true, a last-login time in epoch milliseconds
 * and a map from integers to integer lists. updateLastLoginTime and addHideIcon return this, so
 * calls can be chained. getHideIcon creates an empty map on first read when none was set.
 */
package com.tc.library;

import com.tc.library.utils.TimerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SettingRarelyUsed {
    public boolean showBubble = true;
    private long lastLoginTime;
    private Map<Integer, ArrayList<Integer>> hidedCalremexIcons;

    public boolean canSwitchLogin() {
        // The result depends only on a fixed constant passed to TimerUtil.isToday, never on any
        // field of this object.
        return TimerUtil.isToday(20210129L);
    }

    public SettingRarelyUsed updateLastLoginTime() {
        lastLoginTime = System.currentTimeMillis();
        return this;
    }

    public SettingRarelyUsed addHideIcon(Map<Integer, ArrayList<Integer>> hidedCalremexIcons) {
        // Keeps the caller's map object itself, so later edits by the caller show through
        // getHideIcon; passing null makes the next getHideIcon start a fresh empty map.
        this.hidedCalremexIcons = hidedCalremexIcons;
        return this;
    }

    public Map<Integer, ArrayList<Integer>> getHideIcon() {
        if (hidedCalremexIcons == null) {
            hidedCalremexIcons = new HashMap<>();
        }
        return hidedCalremexIcons;
    }


}
