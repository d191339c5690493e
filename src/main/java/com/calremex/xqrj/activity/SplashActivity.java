/*
 * Holds the splash screen until three flags are all true: the timer has elapsed, the version check
 * is done (no update, or the update dialog was dismissed) and the password step is passed (no
 * password set, or a PsdResult with true). Each path that sets a flag calls goMainActivity, which
 * launches MainActivity only once all three hold. None of this starts before the user agreement is
 * accepted; if it is missing, a privacy dialog runs initSuccess on acceptance.
 */
package com.calremex.xqrj.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.calremex.xqrj.R;
import com.calremex.xqrj.databinding.ActivitySplashBinding;
import com.calremex.xqrj.widget.ForegroundImageView;
import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.event.PsdResult;
import com.tc.library.ui.BaseUiActivity;
import com.tc.library.ui.widget.PrivacyDialogFragment;
import com.tc.library.ui.widget.UpdateNoteDialog;
import com.tc.library.utils.ErrorReportUtil;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.TimerUtil;
import com.tc.library.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseUiActivity<ActivitySplashBinding> {
    /**
     * Splash delay in milliseconds before timeOut is set.
     */
    private int time = 1500;
    private AppSetting appSetting;
    /**
     * Reset in initSuccess from whether a password is set, so the true default only lasts until
     * then.
     */
    private boolean psdYes = true;
    private boolean timeOut;
    private boolean checkVersionFinished = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A failure applying the theme is reported and startup continues.
        try {
            setTheme(R.style.AppTheme);
        } catch (Exception e) {
            ErrorReportUtil.reportError(this, e);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setCustomContentView() {
        // Registered before the agreement check so a password result is handled whenever it
        // arrives; false results are ignored.
        RxBus.getInstance().toObservable(this, PsdResult.class)
                .subscribe(result -> {
                    if (result.result) {
                        psdYes = true;
                        goMainActivity();
                    }
                });
        if (hasUserAgreement()) {
            initSuccess();
        }
    }

    private void initSuccess() {
        //展示泡泡
        ForegroundImageView.showHoliday = TimerUtil.showBubble(this);
        // Bound to the lifecycle, so the timer does not fire after the screen is gone.
        Observable.timer(time, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(l -> {
                    timeOut = true;
                    showPsdUi();
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorReportUtil.reportError(throwable);
                    }
                });
        appSetting = LibraryInit.getInstance().getAppSetting();
        psdYes = !appSetting.havePsd();
        maybeShowUpdate();
    }

    private boolean hasUserAgreement() {
        if (LibraryInit.getInstance().getAppSetting().isUserAgreement()) {
            //同意过了
            return true;
        } else {
            PrivacyDialogFragment.showDialog(this, view -> {
                //点击了同意
                LibraryInit.getInstance().initUmeng(getApplication());
                initSuccess();
            });
            return false;
        }
    }

    private void maybeShowUpdate() {
        // With no new version the check counts as finished at once; otherwise it waits for a
        // dialog button.
        if (appSetting.hasNewVersion(this)) {
            showDialog();
        } else {
            checkVersionFinished = true;
            goMainActivity();
        }
    }

    private void showDialog() {
        UpdateNoteDialog.showDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("https://www.pgyer.com/XsFJ");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        // Checking for a handler avoids ActivityNotFoundException; the splash
                        // closes whether or not a handler exists.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            ToastUtil.toast(SplashActivity.this, "没有匹配的程序");
                        }
                        finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkVersionFinished = true;
                        goMainActivity();
                    }
                });
    }

    private void showPsdUi() {
        // Without a password the timer leads straight to goMainActivity; with one, entry waits for
        // a true PsdResult.
        if (psdYes) {
            goMainActivity();
        } else {
            LibraryInit.getInstance().addAppBackgroundListener();
        }
    }

    private void goMainActivity() {
        // Example: no password and no update makes psdYes and checkVersionFinished true in
        // initSuccess, so the timer callback at 1500 ms launches MainActivity; an open update
        // dialog delays it until its dismiss button is tapped.
        if (psdYes && checkVersionFinished && timeOut) {
            MainActivity.launch(this);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are consumed so they do not leave the splash screen.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_splash;
    }
}
