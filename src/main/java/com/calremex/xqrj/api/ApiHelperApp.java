package com.calremex.xqrj.api;

import com.tc.library.retrofit.ApiRetrofit;

/**
 * The app's counterpart of the library's ApiHelper: builds its service from
 * ApiRetrofit.getInstance() on every call, and nothing is cached here.
 */
public class ApiHelperApp {

    public static ApiCalremex getApiCalremex() {
        return ApiRetrofit
                .getInstance()
                .create(ApiCalremex.class);
    }
}
