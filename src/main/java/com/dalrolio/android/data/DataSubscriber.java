package com.dalrolio.android.data;

import rx.Subscriber;

/**
 * A subscriber to one answer from the app's data layer: the screen takes the value in onNext and a
 * failure in onError; completion needs nothing more.
 */
public abstract class DataSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        // The answer came through onNext.
    }
}
