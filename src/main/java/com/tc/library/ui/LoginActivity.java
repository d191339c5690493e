/*
 * Login screen offering QQ and WeChat sign-in. The static login methods start it; isReLogin
 * changes the title and hides the close button. The QQ path creates a Tencent instance and starts
 * its login with loginListener. The result comes back through onActivityResult, which hands the
 * login request codes to the SDK. On success the openid is stored in AppSetting, saved, and a
 * LoginSuccessEvent is posted on RxBus. The WeChat path hands off to the library's WeChat manager
 * and closes the screen at once.
 */
package com.tc.library.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.R;
import com.tc.library.databinding.DialogLoginBinding;
import com.tc.library.event.LoginSuccessEvent;
import com.tc.library.utils.ErrorReportUtil;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.RxView;
import com.tc.library.utils.SharedPreferencesUtil;
import com.tc.library.utils.ToastUtil;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseUiActivity<DialogLoginBinding> {

    /**
     * A first-time login, so the close button stays visible.
     */
    public static void login(FragmentActivity fragment) {
        login(fragment, false);
    }

    public static void login(FragmentActivity fragment, boolean isReLogin) {
        Intent intent = new Intent(fragment, LoginActivity.class);
        intent.putExtra("isReLogin", isReLogin);
        fragment.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_login;
    }

    @Override
    public void setCustomContentView() {
        Intent intent = getIntent();
        // A missing intent or a missing extra both count as a normal login.
        boolean isReLogin = intent != null && intent.getBooleanExtra("isReLogin", false);
        if (isReLogin) {
            binding.title.setText("请重新登录");
            binding.imgClose.setVisibility(View.GONE);
        }
        RxView.setOnClickListeners(v -> finish(),
                binding.imgClose);

        RxView.setOnClickListeners(v -> qqLogin(),
                binding.imgQq);
        RxView.setOnClickListeners(v -> wechatLogin(),
                binding.imgWechat);

        // Called only for its effect; the returned manager is not used here.
        LibraryInit.getInstance().getWechatManager();
    }

    private void wechatLogin() {
        LibraryInit.getInstance().getWechatManager().login();
        // The screen closes right after starting WeChat login, so this activity never sees the
        // WeChat result.
        finish();
    }

    private void qqLogin() {
        try {
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", LibraryInit.getInstance().getApplicationContext());
            // QQ installation is checked only when the session is invalid and the API level is 21
            // or 22. For example, on API 22 without QQ a toast is shown and no login starts. Every
            // other case calls login directly.
            if (!mTencent.isSessionValid()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//6.0
                        boolean qqInstalled = mTencent.isQQInstalled(this);
                        if (qqInstalled) {
                            mTencent.login(this, "all", loginListener, true);
                        } else {
                            ToastUtil.toast(this, "您未安装QQ，请安装QQ或者用微信登录");
                        }
                    } else {
                        mTencent.login(this, "all", loginListener, true);
                    }

                } else {
                    mTencent.login(this, "all", loginListener, true);
                }
            } else {
                mTencent.login(this, "all", loginListener, true);
            }
        } catch (Exception e) {
            ErrorReportUtil.reportError(e);
        }
    }

    /**
     * Each of the three callbacks ends by finishing the screen, so one QQ attempt closes the page
     * whatever its outcome.
     */
    private IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                ToastUtil.toast(LoginActivity.this, "返回为空，QQ登录失败");
                finish();
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (jsonResponse.length() == 0) {
                ToastUtil.toast(LoginActivity.this, "返回为空，登录失败");
                finish();
                return;
            }
            try {
                AppSetting appSetting = LibraryInit.getInstance().getAppSetting();
                // The boolean returned here goes both to resetJoinServer and into
                // LoginSuccessEvent.
                boolean qqChanged = appSetting.setUser_qq_open_id(jsonResponse.getString("openid"));
                appSetting.resetJoinServer(qqChanged);
                // Saved before the event is sent, so listeners that read stored settings see the
                // new openid.
                SharedPreferencesUtil.saveAppSetting(LoginActivity.this, appSetting);
                RxBus.getInstance().send(new LoginSuccessEvent(qqChanged));
            } catch (JSONException e) {
                // A response without an openid shows a toast, then falls through to finish like
                // the success path.
                ToastUtil.toast(LoginActivity.this, "返回为空，登录失败");

            }
            finish();
        }

        @Override
        public void onError(UiError e) {
            ToastUtil.toast(LoginActivity.this, e.errorMessage);
            finish();
        }

        @Override
        public void onCancel() {
            ToastUtil.toast(LoginActivity.this, "您取消了QQ登录");
            finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two request codes are passed to the SDK, which then calls loginListener. All
        // other results go to the superclass.
        if (requestCode == Constants.REQUEST_LOGIN || requestCode == Constants.REQUEST_APPBAR) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
    }

}
