package com.dalrolio.android.network;

/**
 * The call failed at the HTTP level.
 */
public class HttpException extends NetworkException {
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
