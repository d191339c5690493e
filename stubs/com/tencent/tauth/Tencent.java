// Stand-in for the QQ connect SDK (com.tencent.tauth), which no registry serves: a plain sign-in
// stand-in. login() starts the QQ app's login screen for a result (the QQ app is the host that
// answers); onActivityResultData() reads that answer (key_error_code, key_error_msg,
// key_error_detail, key_response = JSON with openid/access_token/expires_in) and calls the listener.
// With no QQ app installed, login() reports onError with a "QQ not installed" message.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    static final String QQ_LOGIN_ACTIVITY = "com.tencent.open.agent.AgentActivity";

    /** The session of the last successful login answer. */
    private static String accessToken;
    private static long expiresAt;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public int login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        Intent intent = new Intent();
        intent.setClassName(QQ_PACKAGE, QQ_LOGIN_ACTIVITY);
        intent.putExtra("key_action", "action_login");
        Bundle params = new Bundle();
        params.putString("client_id", appId);
        params.putString("scope", scope);
        intent.putExtra("key_params", params);
        try {
            activity.startActivityForResult(intent, Constants.REQUEST_LOGIN);
            return 0;
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-6, "您未安装QQ，请安装QQ或者用微信登录", e.getMessage()));
            return -1;
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null || (requestCode != Constants.REQUEST_LOGIN && requestCode != Constants.REQUEST_APPBAR)) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        int errorCode = data.getIntExtra("key_error_code", 0);
        if (errorCode != 0) {
            listener.onError(new UiError(errorCode, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
            return true;
        }
        String response = data.getStringExtra("key_response");
        if (response == null) {
            listener.onComplete(null);
            return true;
        }
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "服务器返回数据格式有误!", response));
            return true;
        }
        if (json.has("access_token")) {
            accessToken = json.optString("access_token");
            expiresAt = System.currentTimeMillis() + json.optLong("expires_in") * 1000L;
        }
        listener.onComplete(json);
        return true;
    }
}
