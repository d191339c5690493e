/*
 * Declares four RxJava Retrofit calls, each emitting the parsed response type named in its
 * signature. Two GET calls send query parameters and return WechatToken and WxInfo. Two
 * form-encoded POST calls each send one field and return MemberResponse and VersionResponse.
 */
package com.tc.library.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Login calls carry the BASE_URL_LOGIN key in the Base_URL_header_key header, while the member and
 * version calls carry BASE_URL_CALREMEX.
 */
public interface ApiLogin {

    @GET("/sns/oauth2/access_token")
    @Headers({"Base_URL_header_key:BASE_URL_LOGIN"})
    Observable<WechatToken> getWechatToken(@QueryMap Map<String, String> map);

    @GET("/sns/userinfo")
    @Headers({"Base_URL_header_key:BASE_URL_LOGIN"})
    Observable<WxInfo> getWxUserinfo(@Query("access_token") String accessToken, @Query("openid") String openid);

    @FormUrlEncoded
    @POST("/api/Wx_calremex_pay/get_members")
    @Headers({"Base_URL_header_key:BASE_URL_CALREMEX"})
    Observable<MemberResponse> getMembers(@Field("openid") String openid);

    @FormUrlEncoded
    @POST("/api/versions/get_versions_code")
    @Headers({"Base_URL_header_key:BASE_URL_CALREMEX"})
    Observable<VersionResponse> getVersion(@Field("AppName") String appName);
}
