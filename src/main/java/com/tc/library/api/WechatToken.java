/*
 * Holds token fields and error fields from the reply. Success is judged only by a non-empty
 * openid, so errcode and errmsg are not read here.
 */
package com.tc.library.api;

import android.text.TextUtils;

import com.tc.library.retrofit.BaseResponse;

public class WechatToken extends BaseResponse {
    public String access_token;
    public long expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;

    public String errmsg;
    public long errcode;

    @Override
    public boolean isSuccess() {
        return !TextUtils.isEmpty(openid);
    }
}
