package com.dalrolio.android.network;

/**
 * No network connection was available for the call.
 */
public class NoConnectionException extends NetworkException {
    public NoConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
