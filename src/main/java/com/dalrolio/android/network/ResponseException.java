package com.dalrolio.android.network;

/**
 * The server's response could not be read.
 */
public class ResponseException extends NetworkException {
    public ResponseException(String message, Throwable cause) {
        super(message, cause);
    }
}
