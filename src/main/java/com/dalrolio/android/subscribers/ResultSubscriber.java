package com.dalrolio.android.subscribers;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

/**
 * A subscriber to one request's result: the answer comes to onSuccess, the failure to onError.
 */
public abstract class ResultSubscriber<T> extends DisposableSingleObserver<T> {
}
