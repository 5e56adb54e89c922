package com.dalrolio.android.network;

/**
 * The server answered the call with an error.
 */
public class ServerException extends NetworkException {
    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
