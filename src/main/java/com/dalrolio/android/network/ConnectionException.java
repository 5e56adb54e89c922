package com.dalrolio.android.network;

/**
 * The connection to the server failed or was broken.
 */
public class ConnectionException extends NetworkException {
    public ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
