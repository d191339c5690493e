/*
 * Common response shape: a numeric code, error text, and a success test that each subclass
 * defines.
 */
package com.tc.library.retrofit;

public abstract class BaseResponse {
    public int    code;
    public String error;
    public abstract boolean isSuccess();
}
