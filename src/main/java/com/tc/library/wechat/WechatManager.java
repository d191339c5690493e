package com.tc.library.wechat;

import com.tc.library.LibraryInit;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat sign-in: registers the app with WeChat, sends the authorisation request, and builds the
 * query for exchanging the returned code for a token.
 */
public class WechatManager {

    /**
     * The app id the app registers with WeChat (AppRegister, WXPayEntryActivity).
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    public IWXAPI api;

    public WechatManager() {
        api = WXAPIFactory.createWXAPI(LibraryInit.getInstance().getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Asks WeChat for an authorisation code; the answer arrives in WXEntryActivity.
     */
    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "calremex_wx_login";
        api.sendReq(req);
    }

    /**
     * Query parameters of /sns/oauth2/access_token for the given code.
     */
    public Map<String, String> getLoginParameter(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", APP_ID);
        map.put("secret", APP_SECRET);
        map.put("code", code);
        map.put("grant_type", "authorization_code");
        return map;
    }
}
