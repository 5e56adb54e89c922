package com.dalrolio.android.callbacks;

/** The answer of a data source's load: its result or what failed. */
public interface ResponseCallback {
    void onSuccess(Object result);

    void onError(Throwable e);
}
