/*
 * Holds the version code string; success means the reply code is 200, whatever versions_code
 * holds.
 */
package com.tc.library.api;

import com.tc.library.retrofit.BaseResponse;

public class VersionResponse extends BaseResponse {
    public String versions_code;

    @Override
    public boolean isSuccess() {
        return code == 200;
    }
}
