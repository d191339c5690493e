/*
 * Turns the RxJava Observer callbacks into a few simpler hooks for requests that return a
 * BaseResponse. Subscribing logs that the request started, and each emitted item goes straight to
 * onSuccess. On an error, the throwable is sorted into one of a few fixed user-facing messages.
 * onFailed then receives a new CalremexException that carries only that message. Both completion
 * and error log that the request ended.
 */
package com.tc.library.retrofit;

import com.google.gson.JsonParseException;
import com.tc.library.retrofit.converter.CalremexException;
import com.tc.library.utils.DebugLogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T extends BaseResponse> implements Observer<T> {
    /** 一些固定字符串 */
    private static final String UNKNOWN_ERROR       = "未知错误";
    private static final String CONNECT_ERROR       = "网络连接失败,请检查网络";
    private static final String CONNECT_TIMEOUT     = "连接超时,稍后再试吧";
    private static final String PARSE_ERROR         = "解析数据出错啦，稍后再试吧";
    private static final String BAD_NETWORK         = "服务器太忙了，稍后再试吧";
    private static final String RESPONSE_RETURN_ERROR = "服务器返回数据失败";

    @Override
    public void onSubscribe(Disposable d) {
        startRequest();
    }

    @Override
    public void onNext(T t) {
        // isSuccess is not checked here, so a response with a failing code still reaches
        // onSuccess.
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        endRequest();
        // CalremexException is tested first so its own message passes through unchanged instead of
        // being replaced by a generic one.
        if (e instanceof CalremexException) {
            onException(e.getMessage(), e);
        } else if (e instanceof HttpException) {
            onException(BAD_NETWORK, e);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onException(CONNECT_ERROR, e);
        } else if (e instanceof InterruptedIOException) {
            // SocketTimeoutException is a subclass of InterruptedIOException, so read and connect
            // timeouts land here.
            onException(CONNECT_TIMEOUT, e);
        } else if (e instanceof JsonParseException || e instanceof JSONException
            || e instanceof ParseException) {
            onException(PARSE_ERROR, e);
        } else {
            // Any throwable that matches none of the types above gets the unknown-error message.
            onException(UNKNOWN_ERROR, e);
        }
    }

    @Override
    public void onComplete() {
        endRequest();
    }

    private void endRequest() {
        dismissLoadingView();
    }

    private void dismissLoadingView() {
        DebugLogUtil.d("结束网络请求.........");
    }

    // 开始网络请求
    private void startRequest() {
        showLoadingView();
    }

    private void onException(String message, Throwable e) {
        onFailed(new CalremexException(message));
    }

    private void showLoadingView() {
        DebugLogUtil.d("开始网络请求.........");
    }

    public abstract void onSuccess(T response);

    /**
     * The default does nothing; subclasses override it to react to failures.
     */
    public void onFailed(Throwable e) {
    }
}
