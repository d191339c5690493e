/*
 * An image upload succeeds only when code is 200 and url is not empty.
 */
package com.calremex.xqrj.response;

import com.tc.library.retrofit.BaseResponse;
import com.tc.library.utils.StringUtil;

public class UploadImgRes extends BaseResponse {
    public String type;
    public String url;
    @Override
    public boolean isSuccess() {
        return code==200 && StringUtil.isNotEmpty(url);
    }
}
