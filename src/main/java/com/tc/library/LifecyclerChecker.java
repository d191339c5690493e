package com.tc.library;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.tc.library.ui.PsdActivity;
import com.tc.library.utils.PsdType;

public class LifecyclerChecker implements LifecycleObserver {

    private Long extraTime;
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForeground() {
        // Each time the app comes to the foreground, the password screen opens when a
        // four-character password is set, unless setExtraTime ran within the last 50000 ms (50 s).
        if (LibraryInit.getInstance().getAppSetting().havePsd() && !inPeriod()) {
            PsdActivity.launch(LibraryInit.getInstance().getApplicationContext(), PsdType.TYPE_CHECK);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackground() {
    }

    public void setExtraTime() {
        this.extraTime = System.currentTimeMillis();
    }

    private boolean inPeriod() {
        // If setExtraTime was never called, the password screen is always shown.
        if (extraTime == null) return false;
        return (System.currentTimeMillis() - extraTime) <= 50000L;
    }
}
