/*
 * Builds the settings screen and keeps it in step with the shared AppSetting object. handlerLogin
 * redraws the login text, login icon, VIP badge and membership number from it, and runs at
 * creation, on resume, after login success, after a membership fetch and after logout. Event-bus
 * subscriptions react to login success, password-toggle results, font or skin changes and, for
 * users who are not VIP, payment results. requestMember fetches VIP status and membership number,
 * writes them into appSetting, redraws and persists the setting. Logout first clears the upload
 * flag on every stored diary in a Realm transaction and only then logs the user out.
 */
package com.calremex.xqrj.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ToggleButton;

import androidx.lifecycle.Lifecycle;

import com.calremex.xqrj.R;
import com.calremex.xqrj.event.PayResultEvent;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.worker.UploadWorker;
import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.api.ApiHelper;
import com.tc.library.api.MemberResponse;
import com.tc.library.databinding.ActivitySettingBinding;
import com.tc.library.event.LoginSuccessEvent;
import com.tc.library.event.PsdResult;
import com.tc.library.event.SettingChangedEvent;
import com.tc.library.ui.BaseUiActivity;
import com.tc.library.ui.LoginActivity;
import com.tc.library.ui.PrivacyActivity;
import com.tc.library.ui.PsdActivity;
import com.tc.library.ui.widget.CommonDialog;
import com.tc.library.utils.ErrorReportUtil;
import com.tc.library.utils.FontUtil;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.SharedPreferencesUtil;
import com.tc.library.utils.StringUtil;
import com.tc.library.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

public class ActivitySetting extends BaseUiActivity<ActivitySettingBinding> {
    /**
     * Shared setting object fetched once in setCustomContentView; requestMember and logout mutate
     * it, and handlerLogin redraws from it.
     */
    private AppSetting appSetting;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ActivitySetting.class));
    }

    @Override
    public void setCustomContentView() {
        appSetting = LibraryInit.getInstance().getAppSetting();

        binding.includeBar.navigationBar.setTitleText("设定");
        binding.itemVersion.setText("App版本 " + getLocalVersionName());

        binding.itemEvaluate.setOnClickListener((view -> {
            try {
                // Opens the store page for this app's own package; startActivity throws when no
                // app handles the market scheme, and the catch turns that into a hint to rate the
                // app manually.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(goToMarket);
            } catch (Exception e) {
                ToastUtil.toast(ActivitySetting.this, "手动打开应用市场评价吧~");
            }
        }));

        binding.itemQr2.setOnClickListener((view) -> start(ActivityQA.class));

        binding.itemSwitchLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three cases: logged in with switching allowed opens the logout confirmation,
                // logged in without permission to switch only shows a toast, and logged out opens
                // the login screen.
                if (appSetting.isLogined()) {
                    if (SharedPreferencesUtil.getSettingRarelyUsed(ActivitySetting.this).canSwitchLogin()) {
                        logout();
                    } else {
                        ToastUtil.toast(ActivitySetting.this, "您已经登录了哦~");
                    }
                } else {
                    LoginActivity.login(ActivitySetting.this);
                }
            }
        });
        // On login success the screen redraws, stamps the last login time into the rarely used
        // settings and refetches membership, so the VIP badge and number follow the new account.
        RxBus.getInstance().toObservable(this, LoginSuccessEvent.class).subscribe((LoginSuccessEvent loginEvent) -> {
            handlerLogin();

            SharedPreferencesUtil.setSettingRarelyUsed(ActivitySetting.this,
                    SharedPreferencesUtil.getSettingRarelyUsed(ActivitySetting.this).updateLastLoginTime());

            requestMember();
        });
        handlerLogin();
        // Membership is fetched at creation only when a logged-in user has no membership number
        // yet, so a complete setting causes no request on each open.
        if (appSetting.isLogined() && !StringUtil.isNotEmpty(appSetting.getMoodNo())) {
            requestMember();
        }

        binding.itemFeedback.setOnClickListener((view) -> {
            StringUtil.startKeFu(this);
        });

        binding.itemPrivacy.setOnClickListener((view) -> start(PrivacyActivity.class));
        // The toggle starts from whether a password exists; a click launches PsdActivity with the
        // new checked state, and the PsdResult subscription below undoes that visual flip when the
        // flow fails.
        setToggleUi(binding.togglePsd, appSetting.havePsd());
        // psdType echoes the mode passed in handlerToggleListener, 1 after switching on and 3
        // after switching off; only failures change the toggle, while a success keeps the state
        // the user clicked.
        RxBus.getInstance().toObservable(this, PsdResult.class).subscribe((result) -> {
            if (result.psdType == 1) {//点了开关，然后开启密码界面
                if (!result.result) {//密码没有成功设置，则关闭按钮重置
                    binding.togglePsd.setChecked(false);
                }
            } else if (result.psdType == 3) {//点了开关，然后关闭密码
                if (!result.result) {//没有验证密码, 则关闭失败，重新设为打开状态
                    binding.togglePsd.setChecked(true);
                }
            }
        });

        RxBus.getInstance().toObservable(this, SettingChangedEvent.class).subscribe(event -> {
            // Only types 4 and 9 matter to this screen; other setting changes are ignored here.
            if (event.type == 4) {
                //字体更新了。
                FontUtil.replaceFont(binding.layoutSettingRoot, FontUtil.getTypeface(ActivitySetting.this));
            } else if (event.type == 9) {
                binding.bounceScroll.skinChanged();
            }
        });

        binding.itemIcloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login the upload never starts and the user only gets a toast.
                if (appSetting.isLogined()) {
                    UploadWorker.openUploadWorker(ActivitySetting.this, false);
                } else {
                    ToastUtil.toast(ActivitySetting.this, "请先登录哦~");
                }
            }
        });

        // Runs on each creation; when two open ids are stored it opens the login screen with its
        // second argument set to true.
        maybeRelogin();
        binding.itemPreference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start(PreferenceActivity.class);
            }
        });

        // The VIP click and payment listener are wired only when the user was not VIP at creation;
        // a user who becomes VIP later keeps them until the screen is rebuilt.
        if (!appSetting.isVip()) {
            binding.tvVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipActivity.launch(ActivitySetting.this);
                }
            });

            RxBus.getInstance().toObservable(this,PayResultEvent.class).subscribe(new Consumer<PayResultEvent>() {
                @Override
                public void accept(PayResultEvent payResultEvent) throws Exception {
                    binding.tvVip.setOnClickListener(null);//移除点击事件，防止频繁点击。
                    // The fetch is skipped only when VIP status and a membership number are both
                    // present; for example, VIP with an empty number still triggers requestMember.
                    if(!(appSetting.isVip() && StringUtil.isNotEmpty(appSetting.getMoodNo()))){//已经是vip，则不重复请求
                        requestMember();
                    }
                }
            },new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        }
    }

    private void maybeRelogin(){
        if (LibraryInit.getInstance().getAppSetting().hasTwoOpenId()) {
            LoginActivity.login(ActivitySetting.this, true);
        }
    }

    private void requestMember() {
        // Requests membership for the stored open id on an IO thread and handles the result on the
        // main thread; the subscription is dropped at ON_DESTROY so callbacks do not touch a
        // destroyed screen.
        ApiHelper.getApiLogin().getMembers(LibraryInit.getInstance().getAppSetting().getOpenId())
                .compose(lifecycleProvider.<MemberResponse>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MemberResponse>() {
                    @Override
                    public void accept(MemberResponse memberResponse) throws Exception {
                        // appSetting is updated before handlerLogin redraws from it, then saved so
                        // the values outlive this screen.
                        appSetting.setVip(memberResponse.isVip());
                        appSetting.setMoodNo(memberResponse.moodNo);

                        handlerLogin();

                        SharedPreferencesUtil.saveAppSetting(ActivitySetting.this, appSetting);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only reported; the screen keeps the previous VIP state and
                        // number.
                        ErrorReportUtil.reportError("Mooda号获取失败" + throwable);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from appSetting, which VipActivity and WXPayEntryActivity update while this
        // screen is behind them.
        handlerLogin();
    }

    private void setToggleUi(ToggleButton toggle, boolean checked) {
        // The checked state is set before the listener is attached; the listener reads the state
        // after the user's click has already flipped it.
        toggle.setChecked(checked);
        toggle.setOnClickListener((view) -> {
            handlerToggleListener(view.getId(), ((ToggleButton) view).isChecked());
        });
    }

    private void handlerToggleListener(int viewId, boolean check) {
        // Only the password toggle is handled: checked launches mode 1 and unchecked launches mode
        // 3.
        if (viewId == R.id.toggle_psd) {
            PsdActivity.launch(this, check ? 1 : 3);
        }
    }

    public String getLocalVersionName() {
        // Stays empty if the package lookup fails, so the version label then shows no number.
        String versionName = "";
        try {
            PackageInfo packageInfo = getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_setting;
    }

    private void handlerLogin() {
        binding.itemSwitchLogin.setText(appSetting.isLogined() ? "已登录" : "点击登录");
        //登录界面左侧图标处理
        binding.imgLogin.setBackgroundResource(appSetting.isWechatLogin() ? R.drawable.ic_wechat_login : (appSetting.isQQLogin() ? R.drawable.ic_qq : R.mipmap.ic_login));
        //VIP 小红花处理
        binding.tvVip.setImageResource(appSetting.isVip() ? R.drawable.vip_yes : R.drawable.vip_no);
        //moodNo显示
        binding.vipNo.setText(String.format("No.%s", appSetting.getMoodNo()));
    }

    private void logout() {
        // Only the confirm button gets a listener; the cancel button is passed null.
        CommonDialog.showDialog(ActivitySetting.this, "退出提示", "确定要退出登录吗?\n退出登录后您的离线日记有丢失的风险哦~", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出前把所有日记的上传状态置为false,防止更替账号，有些账号还没有上传成功。
                final Realm defaultRealm = Realm.getDefaultInstance();
                // The transaction body runs on a Realm background thread; the success and error
                // callbacks come back to this thread and each closes the instance opened above, so
                // both paths release it.
                defaultRealm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<Diary> diaries = realm.where(Diary.class).findAll();
                        // Bulk update on every stored diary by field name; the string has to match
                        // the Diary field.
                        diaries.setBoolean("alreadyUploadToServer", false);
                    }
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        defaultRealm.close();
                        // Login state is cleared only after the flags are reset; if the
                        // transaction fails the user stays logged in and sees a toast.
                        appSetting.logout();
                        handlerLogin();
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        defaultRealm.close();
                        ToastUtil.toast(ActivitySetting.this, "退出失败");
                    }
                });
            }
        }, null);
    }

    /**
     * Starts a screen of this app by class with no extras.
     */
    private void start(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }
}
