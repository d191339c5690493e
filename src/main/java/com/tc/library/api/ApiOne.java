/*
 * Declares two GET calls returning RxJava Observables. One is parsed as a single OneResponse. The
 * other is parsed as OneResonseAll, with the requested page size sent as the per_page query
 * parameter.
 */
package com.tc.library.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Both calls carry the BASE_URL_CALREMEX key.
 */
public interface ApiOne {

    @GET("/api/calremex/get_Daily_sentences")
    @Headers({"Base_URL_header_key:BASE_URL_CALREMEX"})
    Observable<OneResponse> getOne();

    @GET("/api/calremex/get_Daily_sentences_all")
    @Headers({"Base_URL_header_key:BASE_URL_CALREMEX"})
    Observable<OneResonseAll> getOneAll(@Query("per_page") int perPage);
}
