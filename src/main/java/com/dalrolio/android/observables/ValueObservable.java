package com.dalrolio.android.observables;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/** A view's values: the current one on subscribing, then each change. */
public abstract class ValueObservable<T> extends Observable<T> {

    protected abstract T getValue();

    protected abstract void subscribeToChanges(Observer<? super T> observer);

    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        subscribeToChanges(observer);
        observer.onNext(getValue());
    }
}
