/*
 * Each time a broadcast reaches this receiver, it logs the call, creates a WeChat API handle for
 * the given context and registers the app id with WeChat.
 */
package com.calremex.xqrj.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tc.library.utils.DebugLogUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLogUtil.e("-------------AppRegister");
        //将该app注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
