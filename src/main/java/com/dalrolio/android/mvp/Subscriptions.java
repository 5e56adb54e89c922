package com.dalrolio.android.mvp;

import io.reactivex.rxjava3.disposables.Disposable;

/** Helpers for a presenter's running work. */
public final class Subscriptions {
    private Subscriptions() {
    }

    /** Stops the work when it is still running. */
    public static void unsubscribe(Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
