/*
 * Returns Retrofit service proxies for ApiOne and ApiLogin, both created from
 * ApiRetrofit.getInstance().
 */
package com.tc.library.api;

import com.tc.library.retrofit.ApiRetrofit;

public class ApiHelper {

    public static ApiOne getApiOne() {
        return ApiRetrofit
                .getInstance()
                .create(ApiOne.class);
    }

    public static ApiLogin getApiLogin() {
        return ApiRetrofit
                .getInstance()
                .create(ApiLogin.class);
    }
}
