package com.dalrolio.android.observers;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Hears the one answer of a Maybe: the value (onSuccess), its failure (onError) or that there is
 * none (onComplete).
 */
public abstract class ResultCallback implements MaybeObserver<Object> {
    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
