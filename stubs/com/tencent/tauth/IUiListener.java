// Stand-in for the QQ connect SDK, which no registry serves: receives the outcome of a QQ login.
package com.tencent.tauth;

public interface IUiListener {

    /** The QQ app's answer, a JSONObject with openid, access_token and expires_in (or null). */
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
