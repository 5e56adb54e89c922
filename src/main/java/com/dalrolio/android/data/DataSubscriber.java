package com.dalrolio.android.data;

import rx.Subscriber;

/**
 * A subscriber to one answer from the app's data layer: the screen takes the value in onSuccess and
 * a failure in onError (or the value in onNext itself); completion needs nothing more.
 */
public abstract class DataSubscriber<T> extends Subscriber<T> {

    /** The answer; a subscriber that takes it in onNext itself needs nothing here. */
    public void onSuccess(T value) {
    }

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }

    @Override
    public void onCompleted() {
        // The answer came through onNext.
    }
}
