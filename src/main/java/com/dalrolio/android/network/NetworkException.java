package com.dalrolio.android.network;

/**
 * A failure of a network call; the subclasses tell what failed, and the cause, where there is one,
 * is the app's own error that the call ended with.
 */
public class NetworkException extends Exception {
    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
