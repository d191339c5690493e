/*
 * Redirects a request to another server when the request carries the base-URL header. The header
 * value picks one of two configured base URLs; a JVM system property overrides the BuildConfig
 * default. The header is removed before the request goes on. Only the scheme, host and port are
 * replaced, while the path and query stay as they were.
 */
package com.tc.library.retrofit.interceptor;

import com.tc.library.BuildConfig;
import com.tc.library.utils.Constants;
import com.tc.library.utils.DebugLogUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ChangeBaseUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request  originalRequest = chain.request();
        HttpUrl  oldBaseUrl = originalRequest.url();
        Request.Builder  requestBuilder = originalRequest.newBuilder();
        HttpUrl  newBaseUrl;
        List<String> headerValues = originalRequest.headers(Constants.BASE_URL_HEADER_KEY);
        // A request without the header goes on exactly as it came in.
        if (headerValues != null && headerValues.size() > 0) {
            requestBuilder.removeHeader(Constants.BASE_URL_HEADER_KEY);
            // When the header appears more than once, only its first value is used.
            String baseUrlName = headerValues.get(0);
            switch (baseUrlName) {
                case Constants.BASE_URL_CALREMEX:
                    newBaseUrl = HttpUrl.parse(System.getProperty(Constants.BASE_URL_CALREMEX, BuildConfig.BASE_URL_CALREMEX));
                    break;
                case Constants.BASE_URL_LOGIN:
                    newBaseUrl = HttpUrl.parse(System.getProperty(Constants.BASE_URL_LOGIN, BuildConfig.BASE_URL_LOGIN));
                    break;
                default:
                    // An unknown name keeps the old URL, so the request is only stripped of its
                    // header.
                    newBaseUrl = oldBaseUrl;
                    break;
            }
            DebugLogUtil.d("newBaseUrl = " + newBaseUrl);
            HttpUrl newFullUrl =
                oldBaseUrl
                    .newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();
            return chain.proceed(requestBuilder.url(newFullUrl).build());
        } else {
            return chain.proceed(originalRequest);
        }
    }
}
