package com.dalrolio.android.uithreading;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/** The main thread as a scheduler of the first RxJava, for the screens still written with it. */
public final class MainThreadSchedulerProvider {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    private MainThreadSchedulerProvider() {
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
