/*
 * Upload result with two checks: isSuccess reads the overall code and isFileSuccess reads imgCode
 * for the file. Each passes only at 200.
 */
package com.calremex.xqrj.response;

import com.tc.library.retrofit.BaseResponse;

public class UploadDataRes extends BaseResponse {
    public String url;
    public String url_error;
    public int imgCode;


    @Override
    public boolean isSuccess() {
        return code == 200;
    }

    /**
     * @return 文件上传成功
     */
    public boolean isFileSuccess(){
        return imgCode == 200;
    }
}
