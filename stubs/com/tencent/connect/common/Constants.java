// Stand-in for the QQ connect SDK, which no registry serves: the request codes its login uses for
// startActivityForResult, which the caller routes back to Tencent.onActivityResultData.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_APPBAR = 10102;
}
