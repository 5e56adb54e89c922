package com.dalrolio.android.datasources;

import com.dalrolio.android.callbacks.ResponseCallback;
import com.dalrolio.android.schedulers.SchedulerProvider;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Runs a screen's loads off the main thread and hands each answer to its callback on the main
 * thread; the loads are held so the screen can drop them.
 */
public class PopularDishesDataSource {
    private final SchedulerProvider schedulers;
    private final CompositeDisposable subscriptions;

    public PopularDishesDataSource(SchedulerProvider schedulers, CompositeDisposable subscriptions) {
        this.schedulers = schedulers;
        this.subscriptions = subscriptions;
    }

    /** Drops the loads when the lifecycle ends. */
    public PopularDishesDataSource(SchedulerProvider schedulers, Lifecycle lifecycle) {
        this(schedulers, new CompositeDisposable());
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                subscriptions.dispose();
            }
        });
    }

    public <T> void subscribe(Single<T> single, ResponseCallback callback) {
        subscriptions.add(single.subscribeOn(schedulers.getIo()).observeOn(schedulers.getMain())
                .subscribe(callback::onSuccess, callback::onError));
    }
}
