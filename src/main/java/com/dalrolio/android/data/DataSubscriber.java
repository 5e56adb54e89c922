package com.dalrolio.android.data;

import rx.Subscriber;

/**
 * A subscriber to one answer from the app's data layer: the screen takes the value in onSuccess and
 * a failure in onError; completion needs nothing more.
 */
public abstract class DataSubscriber<T> extends Subscriber<T> {

    public abstract void onSuccess(T value);

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }

    @Override
    public void onCompleted() {
        // The answer came through onNext.
    }
}
