/*
 * Parses the member reply. Success means code 200, and isVip is true only when member equals
 * exactly 1, so any other value means not VIP.
 */
package com.tc.library.api;

import com.tc.library.retrofit.BaseResponse;

public class MemberResponse extends BaseResponse {
    public int member;
    public String moodNo;

    @Override
    public boolean isSuccess() {
        return 200 == code;
    }

    public boolean isVip() {
        return member == 1;
    }
}
