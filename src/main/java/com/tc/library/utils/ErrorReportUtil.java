/*
 * Sends errors to Umeng analytics through MobclickAgent.reportError. The overloads without a
 * Context take the application context from the LibraryInit singleton and do nothing if it is
 * absent. The String overload wraps the message in a private exception created at that call, so
 * the report carries the stack of the code that called reportError.
 */
package com.tc.library.utils;

import android.content.Context;

import com.tc.library.LibraryInit;
import com.umeng.analytics.MobclickAgent;

/**
 * 错误上报工具类
 */
public class ErrorReportUtil {
    /**
     * 主动抛出异常
     */
    private static final class MoodException extends Exception {

        MoodException(String message) {
            super(message);
        }
    }

    public static void reportError(Context context, Throwable error) {
        MobclickAgent.reportError(context, error);
    }

    /**
     * 上报当前函数调用链到服务器
     * @param error 当前异常
     */
    public static void reportError(Throwable error) {
        // If LibraryInit has no instance yet, the error is dropped with no log and no exception.
        if(LibraryInit.getInstance()!=null) {
            reportError(LibraryInit.getInstance().getApplicationContext(), error);
        }
    }

    /**
     * 上报当前函数调用链到服务器
     * @param errorMsg 当前异常描述
     */
    public static void reportError(String errorMsg) {
        if(LibraryInit.getInstance()!=null) {
            // The exception is built here, so its stack trace starts inside reportError and
            // includes the caller's chain.
            reportError(LibraryInit.getInstance().getApplicationContext(), new MoodException(errorMsg));
        }
    }

}
