package com.dalrolio.android.rxoperators;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

/** The items of a source after its first [count]. */
public class SkippingObservable<T> extends Observable<T> {
    private final ObservableSource<T> source;
    private final long count;

    public SkippingObservable(ObservableSource<T> source, long count) {
        this.source = source;
        this.count = count;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable.wrap(source).skip(count).subscribe(observer);
    }
}
