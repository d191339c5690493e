/*
 * A delete call succeeds only when the response code is 200.
 */
package com.calremex.xqrj.response;

import com.tc.library.retrofit.BaseResponse;

public class DeleteResponse extends BaseResponse{
    @Override
    public boolean isSuccess() {
        return code==200;
    }
}
