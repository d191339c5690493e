/*
 * Runs the VIP purchase screen: it sets up a WeChat API handle, lets a logged-in user either
 * re-check membership with the server or start a WeChat payment, and sends users who are not
 * logged in to the login screen first. A membership check writes the VIP flag and mood count into
 * the shared AppSetting and saves it. A VIP result posts a PayResultEvent on RxBus, and the
 * subscription set up in initView closes this screen on that event. Both network calls run on the
 * io scheduler, deliver on the main thread and are bound to ON_DESTROY through lifecycleProvider,
 * which initView must create before either request can run.
 */
package com.calremex.xqrj.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.calremex.xqrj.R;
import com.calremex.xqrj.api.ApiHelperApp;
import com.calremex.xqrj.databinding.ActivityVipBinding;
import com.calremex.xqrj.event.PayResultEvent;
import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.api.ApiHelper;
import com.tc.library.api.MemberResponse;
import com.tc.library.event.LoginSuccessEvent;
import com.tc.library.ui.BaseUiActivity;
import com.tc.library.ui.LoginActivity;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.ErrorReportUtil;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.RxView;
import com.tc.library.utils.SharedPreferencesUtil;
import com.tc.library.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class VipActivity extends BaseUiActivity<ActivityVipBinding> {
    /**
     * App id given both to the IWXAPI factory and to registerApp; payment requests go out through
     * the handle built with it.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Created and registered in initView; the buy-button click and doPay read it, so they rely on
     * initView having run.
     */
    private IWXAPI api;
    LifecycleProvider<Lifecycle.Event> lifecycleProvider;

    /**
     * Starts this screen with no extras; everything it needs is read from the AppSetting held by
     * LibraryInit.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, VipActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vip;
    }

    @Override
    public void setCustomContentView() {
        initView();
    }

    private void initView() {
        // Must be set before requestMember or doPay, since both compose with bindUntilEvent on it.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        api.registerApp(WX_APP_ID);
        binding.layoutNavigationBar.navigationBar.setTitleText("开通VIP");
        binding.viewRefreshVip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.viewRefreshVip.getPaint().setAntiAlias(true);//抗锯齿
        // The refresh link re-reads membership when logged in and otherwise opens login; if the
        // screen opened logged out, the LoginSuccessEvent subscription below runs the check after
        // login.
        binding.viewRefreshVip.setOnClickListener((v) -> {
            if (LibraryInit.getInstance().getAppSetting().isLogined()) {
                requestMember();
            } else {
                LoginActivity.login(VipActivity.this);
            }
        });
        View button = findViewById(R.id.btn_buy);
        RxView.setOnClickListeners(new RxView.Action1<View>() {
            @Override
            public void onClick(View view) {
                // Login is checked on each click rather than once, because the user can log in
                // while this screen stays open.
                if (LibraryInit.getInstance().getAppSetting().isLogined()) {
                    // minimum WeChat SDK version that supports payment
                    boolean wxInstalled = api.getWXAppSupportAPI() >= 570425345;
                    // When the installed WeChat reports a lower API level, no order is created and
                    // only a toast is shown.
                    if (wxInstalled) {
                        doPay();
                    } else {
                        ToastUtil.toast(VipActivity.this, "您的微信不支持支付功能，请升级升级至最新版本");
                    }
                } else {
                    LoginActivity.login(VipActivity.this);
                }
            }
        }, button);
        // Any PayResultEvent closes the screen, whatever its payload; requestMember posts one when
        // the user is already VIP.
        RxBus.getInstance().toObservable(this, PayResultEvent.class).subscribe(new Consumer<PayResultEvent>() {
            @Override
            public void accept(PayResultEvent event) throws Exception {
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                DebugLogUtil.e(throwable);
            }
        });

        // Subscribed only when the screen opens logged out, so a later login triggers a membership
        // check; a user logged in from the start gets no check until the refresh link is tapped.
        if (!LibraryInit.getInstance().getAppSetting().isLogined()) {
            RxBus.getInstance().toObservable(this, LoginSuccessEvent.class)
                    .subscribe(loginSuccessEvent -> requestMember());
        }
    }

    /**
     * Fetches membership for the stored openId, overwrites the VIP flag and moodNo in the shared
     * AppSetting and saves it through SharedPreferencesUtil before the toast; errors are only
     * logged.
     */
    private void requestMember() {
        ApiHelper.getApiLogin().getMembers(LibraryInit.getInstance().getAppSetting().getOpenId())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MemberResponse>() {
                    @Override
                    public void accept(MemberResponse response) throws Exception {
                        AppSetting appSetting = LibraryInit.getInstance().getAppSetting();
                        appSetting.setVip(response.isVip());
                        appSetting.setMoodNo(response.moodNo);
                        SharedPreferencesUtil.saveAppSetting(VipActivity.this, appSetting);
                        // A VIP result posts PayResultEvent(0), which the subscription in initView
                        // turns into finish().
                        if (response.isVip()) {
                            ToastUtil.toast(VipActivity.this, "您已经是Vip~");
                            RxBus.getInstance().send(new PayResultEvent(0));
                        } else {
                            ToastUtil.toast(VipActivity.this, "您不是VIP~");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLogUtil.e(throwable);
                    }
                });
    }

    /**
     * Asks the app server for a WeChat order for the current openId, copies each returned field
     * into a PayReq and hands it to the WeChat app; any request error goes to reportUploadFailed.
     */
    private void doPay() {
        VipActivity activity = this;
        ApiHelperApp.getApiCalremex().wxPay("CALREMEX VIP充值", LibraryInit.getInstance().getAppSetting().getOpenId())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        pay -> {
                            PayReq request = new PayReq();
                            request.appId = pay.info.appid;
                            request.partnerId = pay.info.partnerid;
                            request.prepayId = pay.info.prepayid;
                            request.nonceStr = pay.info.noncestr;
                            request.timeStamp = pay.info.timestamp;
                            request.packageValue = pay.info.payPackage;
                            request.sign = pay.info.sign;
                            // signType and extData are fixed strings here, not taken from the
                            // server response.
                            request.signType = "MD5";
                            request.extData = "app data";
                            api.sendReq(request);
                        },
                        activity::reportUploadFailed
                );
    }

    /**
     * Reports the payment failure with the error message, or with a device description built from
     * Build fields when no throwable is given, then tells the user with a toast.
     */
    private void reportUploadFailed(Throwable throwable) {
        if (throwable == null) {
            ErrorReportUtil.reportError("pay failed，" + Build.BOARD + Build.HARDWARE + Build.MODEL + Build.VERSION.RELEASE);
        } else {
            ErrorReportUtil.reportError("pay failed，" + throwable.getMessage());
        }
        ToastUtil.toast(VipActivity.this, "支付失败，请联系客服或者稍后重试");
    }
}
