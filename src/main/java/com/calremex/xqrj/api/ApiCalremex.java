/*
 * Declares the Retrofit endpoints for diary backup, restore, single-diary add and delete, file
 * upload and payment as POST calls. Each returns an RxJava Observable, so the request is made only
 * when a caller subscribes. Form-encoded calls send their named fields, and multipart calls send a
 * list of parts that the caller builds in full.
 */
package com.calremex.xqrj.api;

import com.calremex.xqrj.response.DeleteResponse;
import com.calremex.xqrj.response.DownloadResponse;
import com.calremex.xqrj.response.ResponseWxPay;
import com.calremex.xqrj.response.UploadDataRes;
import com.calremex.xqrj.response.UploadImgRes;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Diary backup, file upload and payment calls. All carry the BASE_URL_CALREMEX key.
 */
public interface ApiCalremex {

    /**
     * The body is a JSON array of CalremexDbName.
     */
    @POST("/api/calremex/upload_calremex")
    @Headers({"Base_URL_header_key:BASE_URL_CALREMEX"})
    Observable<UploadDataRes> uploadCalremex(@Body RequestBody body);

    /**
     * openId goes out as the single form field openid, and the reply is read as DownloadResponse.
     */
    @FormUrlEncoded
    @POST("/api/calremex/download_calremex")
    @Headers({"Base_URL_header_key:BASE_URL_CALREMEX"})
    Observable<DownloadResponse> downloadCalremex(@Field("openid") String openId);

    /**
     * One diary as form parts, with its image when there is one.
     */
    @Multipart
    @POST("/api/calremex/add_calremex")
    @Headers({"Base_URL_header_key:BASE_URL_CALREMEX"})
    Observable<UploadDataRes> addCalremex(@Part List<MultipartBody.Part> parts);

    /**
     * The caller supplies every part, the file included, and the reply is read as UploadImgRes.
     */
    @Multipart
    @POST("/api/calremex/upload_img")
    @Headers({"Base_URL_header_key:BASE_URL_CALREMEX"})
    Observable<UploadImgRes> upload_img(@Part List<MultipartBody.Part> parts);

    /**
     * Retrofit writes diaryId into the diary_id form field as its decimal string.
     */
    @FormUrlEncoded
    @POST("/api/calremex/del_calremex")
    @Headers({"Base_URL_header_key:BASE_URL_CALREMEX"})
    Observable<DeleteResponse> del_calremex(@Field("openid") String openId, @Field("diary_id") long diaryId);

    /**
     * This path sits under a different prefix from the other calls, and body here is a form field
     * named body rather than the HTTP request body.
     */
    @FormUrlEncoded
    @POST("/api/Wx_calremex_pay/wx_pay")
    @Headers({"Base_URL_header_key:BASE_URL_CALREMEX"})
    Observable<ResponseWxPay> wxPay(@Field("body") String body, @Field("openid") String openId);
}
