package com.dalrolio.android.networking.request;

/**
 * The answer of a request: its result, or the error it failed with.
 */
public interface ResponseCallback<T> {
    void onSuccess(T result);

    void onError(Throwable error);
}
