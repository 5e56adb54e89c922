package com.dalrolio.android.subscribers;

import rx.Subscriber;

/**
 * A subscriber to one request: its answer comes to onNext, its failure to onError; the end of the
 * stream asks nothing more.
 */
public abstract class RequestSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }
}
