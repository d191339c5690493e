/*
 * Keeps one process-wide instance holding the application context and the AppSetting loaded from
 * preferences. init creates it once and must run before getInstance, which returns null until
 * then. AppSetting's save calls reach the context through it. Construction loads the settings and
 * then starts Umeng analytics, but only once the user agreement is accepted. It also owns the
 * lifecycle observer used for the foreground password check.
 */
package com.tc.library;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.tc.library.utils.SharedPreferencesUtil;
import com.tc.library.wechat.WechatManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class LibraryInit {

    private static LibraryInit libraryInit;

    public static LibraryInit init(Context context) {
        // The instance is checked both outside and inside the lock, so concurrent first calls
        // create only one instance; later calls return it and ignore their context.
        if (libraryInit != null) return libraryInit;
        synchronized (LibraryInit.class) {
            if (libraryInit != null) return libraryInit;
            libraryInit = new LibraryInit(context);
            return libraryInit;
        }
    }

    public static LibraryInit getInstance() {
        return libraryInit;
    }

    private WechatManager wechatManager;
    private Context mApplication;

    public Context getApplicationContext() {
        return mApplication;
    }

    private LifecyclerChecker lifecyclerChecker;
    private LibraryInit(Context applicationContext) {
        // Only an Application context is accepted; any other Context throws ClassCastException.
        if (!(applicationContext instanceof Application)) {
            throw new ClassCastException(applicationContext + " cannot instanceof Application");
        }
        mApplication = applicationContext;
        // Settings must load first because initUmeng reads the agreement flag from them.
        initAppSetting();
        initUmeng(applicationContext);
    }

    public WechatManager getWechatManager() {
        if (wechatManager == null) {
            wechatManager = new WechatManager();
        }
        return wechatManager;
    }

    private AppSetting appSetting;

    public void initUmeng(Context applicationContext) {
        // Without the agreement flag nothing starts; the method is public, so it can run again
        // once the flag is set.
        if (!appSetting.isUserAgreement()) return;
        UMConfigure.init(applicationContext, null, null, 1, null);
        //统计模式类型
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
    }

    public void addAppBackgroundListener() {
        // The same observer is reused across calls; removeAppBackgroundListener drops it, so the
        // next add creates a new one.
        if (lifecyclerChecker == null) {
            lifecyclerChecker = new LifecyclerChecker();
        }
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecyclerChecker);
    }
    public void removeAppBackgroundListener() {
        if (lifecyclerChecker != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecyclerChecker);
        }
        lifecyclerChecker = null;
    }
    public void startExtraTime() {
        // Does nothing when no listener is registered.
        if (lifecyclerChecker != null) {
            lifecyclerChecker.setExtraTime();
        }
    }

    private void initAppSetting() {
        appSetting = SharedPreferencesUtil.getAppSetting(mApplication);
    }

    public AppSetting getAppSetting() {
        return appSetting;
    }

}
