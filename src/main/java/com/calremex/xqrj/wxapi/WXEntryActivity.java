/*
 * Handles WeChat login callbacks. handleIntent passes the intent from WeChat to this activity, and
 * WeChat reports the result in onResp. A successful auth response's code is exchanged through the
 * login API for a token. The token's openid is stored in the app settings, the settings are saved,
 * and a LoginSuccessEvent is sent on the RxBus before the activity closes. Every other response,
 * and a failed request, shows a toast and closes the activity. Requests run on the IO scheduler,
 * results are delivered on the main thread, and subscriptions are disposed at ON_DESTROY.
 */
package com.calremex.xqrj.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.tc.library.AppSetting;
import com.tc.library.LibraryInit;
import com.tc.library.api.ApiHelper;
import com.tc.library.api.WechatToken;
import com.tc.library.api.WxInfo;
import com.tc.library.event.LoginSuccessEvent;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.RxBus;
import com.tc.library.utils.SharedPreferencesUtil;
import com.tc.library.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{

    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hands the launching intent to this handler through the shared API held by the wechat
        // manager, so the login result arrives in onResp.
        LibraryInit.getInstance().getWechatManager().api.handleIntent(getIntent(),this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A running instance gets later WeChat callbacks here rather than in onCreate, so each one
        // is dispatched the same way; getIntent() is not updated.
        LibraryInit.getInstance().getWechatManager().api.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        DebugLogUtil.d("--------   " + baseResp.errCode);
        // Only an OK response that is also a SendAuth.Resp carries a code to exchange; an OK
        // response of any other type takes the generic error path.
        if (BaseResp.ErrCode.ERR_OK == baseResp.errCode )
        {
            // 用户同意
            // 通过code获取授权信息
            if (baseResp instanceof SendAuth.Resp) {
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                requestWechatToken(resp.code);
            }else{
                loginError("出错啦，请重新登录吧");
            }
        }
        else if( BaseResp.ErrCode.ERR_AUTH_DENIED == baseResp.errCode )
        {
            //用户拒绝了
            loginError("微信登录授权被拒绝，登录失败");
        }
        else if( BaseResp.ErrCode.ERR_USER_CANCEL == baseResp.errCode )
        {
            //用户取消了
            loginError("微信登录授权被取消，登录失败");
        }
        else
        {
            loginError("出错啦，请重新登录吧");
        }
    }

    /**
     * 通过code获取微信授权信息
     */
    private void requestWechatToken(String code) {
        // The request parameters are built from the code by the wechat manager. The subscription
        // is disposed once the activity reaches ON_DESTROY, so neither consumer runs after that
        // point.
        ApiHelper.getApiLogin().getWechatToken(LibraryInit.getInstance().getWechatManager().getLoginParameter(code))
                .compose(AndroidLifecycle.<WechatToken>createLifecycleProvider(this).<WechatToken>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WechatToken>() {
                    @Override
                    public void accept(WechatToken wechatToken) throws Exception {
                        DebugLogUtil.d(wechatToken.toString());
                        AppSetting setting = LibraryInit.getInstance().getAppSetting();
                        // The boolean returned by setUser_wechat_open_id goes both to
                        // resetJoinServer and into the LoginSuccessEvent, so the settings and the
                        // listeners receive the same flag.
                        boolean changed = setting.setUser_wechat_open_id(wechatToken.openid);
                        setting.resetJoinServer(changed);
                        // The settings are saved before the event is sent, so a listener that
                        // reads the saved settings finds the new openid.
                        SharedPreferencesUtil.saveAppSetting(WXEntryActivity.this, setting);
                        RxBus.getInstance().send(new LoginSuccessEvent(changed));
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLogUtil.e(throwable.getMessage());
                        // Any failure of the token request, including a network error, ends with
                        // the generic toast and closes the activity.
                        loginError("出错啦，请重新登录吧");
                    }
                });
    }
    /**
     * 通过token获取微信信息
     */
    private void requestInfoWithToken(String openid,String token){
        // Fetches WeChat user info for the given token and openid, in that argument order. Only
        // the result or the error message is logged, and nothing is stored.
        ApiHelper.getApiLogin().getWxUserinfo(token,openid)
                .compose(AndroidLifecycle.<WxInfo>createLifecycleProvider(this).<WxInfo>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WxInfo>() {
                    @Override
                    public void accept(WxInfo wxInfo) throws Exception {
                        DebugLogUtil.d(wxInfo.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLogUtil.d(throwable.getMessage());
                    }
                });
    }

    /**
     * Each failure path in onResp and in the token request ends here, so the activity always
     * closes after showing msg.
     */
    private void loginError(String msg){
        ToastUtil.toast(this,msg);
        finish();
    }
}
