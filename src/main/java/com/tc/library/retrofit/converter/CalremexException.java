/*
 * Unchecked exception that carries the message passed to BaseObserver.onFailed.
 */
package com.tc.library.retrofit.converter;

public class CalremexException extends RuntimeException {

    public CalremexException(String message) {
        super(message);
    }
}
