package com.dalrolio.android.util.metrics

import com.dalrolio.android.lifecycletracking.AppLifecycleEventRecorder
import com.dalrolio.android.util.metrics.AppLifecycleTracker.Companion.AppLifecycleEvent
import com.dalrolio.android.x5.c
import com.dalrolio.android.x5.j

class AppLifecycleObserver : c {

    /**
     * The recorder is created lazily, on the first lifecycle callback, and that one instance is
     * then reused for every later event.
     */
    private val tracker by lazy { AppLifecycleEventRecorder() }

    /**
     * Each callback records its own AppLifecycleEvent and nothing more.
     */
    override fun L3(owner: j) {
        tracker.record(AppLifecycleEvent.ON_PAUSE)
    }

    override fun ef(owner: j) {
        tracker.record(AppLifecycleEvent.ON_RESUME)
    }

    override fun j9(owner: j) {
        tracker.record(AppLifecycleEvent.ON_CREATE)
    }

    override fun onStart(owner: j) {
        tracker.record(AppLifecycleEvent.ON_START)
    }

    override fun onStop(owner: j) {
        tracker.record(AppLifecycleEvent.ON_STOP)
    }
}
