package com.dalrolio.android.util;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Whether a screen's request is still running: its subscription exists and is not disposed yet.
 */
public final class DisposableUtils {

    private DisposableUtils() {
    }

    public static boolean isActive(Disposable disposable) {
        return disposable != null && !disposable.isDisposed();
    }

    public static boolean isInProgress(Disposable disposable) {
        return isActive(disposable);
    }

    public static boolean isSubscribed(Disposable disposable) {
        return isActive(disposable);
    }
}
