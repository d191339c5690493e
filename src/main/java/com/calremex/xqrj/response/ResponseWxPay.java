/*
 * Response to a payment order. Success needs code 200 and a non-null info, whose PayInfo fields
 * carry the parameters for a WeChat Pay request.
 */
package com.calremex.xqrj.response;

import com.google.gson.annotations.SerializedName;
import com.tc.library.retrofit.BaseResponse;

public class ResponseWxPay extends BaseResponse {
    public PayInfo info;

    @Override
    public boolean isSuccess() {
        return code==200 && info!=null;
    }

    public static class PayInfo{
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * package is a Java keyword, so the JSON key is mapped to payPackage.
         */
        @SerializedName("package")
        public String payPackage;
        public String noncestr;
        public String sign;
        public String timestamp;
    }
}
