/*
 * Builds one shared Retrofit instance on first use and turns service interfaces into callable
 * proxies. Its OkHttp client logs full requests and responses, uses long timeouts and speaks only
 * HTTP/1.1. It also rewrites each request's scheme, host and port from a header through
 * ChangeBaseUrlInterceptor. On API level 19 and below, it installs a socket factory that turns on
 * TLS 1.1 and 1.2. Responses are parsed by the local Gson converter and returned as RxJava 2
 * types.
 */
package com.tc.library.retrofit;

import android.os.Build;

import com.tc.library.retrofit.converter.LocalGsonConverterFactory;
import com.tc.library.retrofit.https.TlsCompatSocketFactory;
import com.tc.library.retrofit.interceptor.ChangeBaseUrlInterceptor;
import com.tc.library.utils.DebugLogUtil;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiRetrofit {
    private final  Retrofit      retrofit;
    /**
     * The field is volatile so the double-checked locking in getInstance never hands out a
     * half-built instance to another thread.
     */
    private static volatile ApiRetrofit   apiRetrofit;
    public static ApiRetrofit getInstance() {
        if (apiRetrofit == null) {
            synchronized (ApiRetrofit.class) {
                // The second null check stops two threads that both passed the first check from
                // each building their own instance.
                if (apiRetrofit == null) {
                    apiRetrofit = new ApiRetrofit();
                }
            }
        }
        return apiRetrofit;
    }

    private ApiRetrofit() {
        HttpLoggingInterceptor interceptor =
            new HttpLoggingInterceptor(message -> {
                // If debug logging throws, the message is written again at error level.
                try {
                    DebugLogUtil.d(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLogUtil.e(message);
                }
            });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        ChangeBaseUrlInterceptor changeBaseUrlInterceptor = new ChangeBaseUrlInterceptor();
        // Connect and write wait up to 60 seconds each, and reading waits up to 100 seconds.
        builder.connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .addInterceptor(interceptor)
            .addInterceptor(changeBaseUrlInterceptor);
        // Enable TLS 1.1/1.2 on old devices
        if (Build.VERSION.SDK_INT <= 19) {
            SSLContext sslContext;
            try {
                sslContext = SSLContext.getInstance("TLS");
                TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trusted certificates.
                trustManagerFactory.init((KeyStore) null);
                X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                try {
                    // Null arguments give the default key managers, trust managers and random
                    // source.
                    sslContext.init(null, null, null);
                    builder.sslSocketFactory(new TlsCompatSocketFactory(sslContext.getSocketFactory()), trustManager);
                } catch (KeyManagementException e) {
                    DebugLogUtil.e(e.getMessage());
                }
            } catch (Exception e) {
                DebugLogUtil.e(e.getMessage());
            }
        }
        // Retrofit requires a base URL; requests that carry the base-URL header get their scheme,
        // host and port replaced in the interceptor.
        retrofit =
            new Retrofit.Builder()
                .baseUrl("http://api.example")
                .addConverterFactory(LocalGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
    }
    public <T> T create(Class<T> clazz) {
        // This goes through getInstance, so every caller gets proxies backed by the same Retrofit.
        return getInstance().retrofit.create(clazz);
    }
}
