/*
 * Holds a list of Sentence items plus count and page fields. Success depends only on list being
 * non-null, so an empty list still counts as success and code is ignored.
 */
package com.tc.library.api;

import com.tc.library.retrofit.BaseResponse;

import java.util.List;

public class OneResonseAll extends BaseResponse {

    public int count;
    public String msg;
    public int per_page;
    public List<OneResponse.Sentence> list;

    @Override
    public boolean isSuccess() {
        return list != null;
    }
}
