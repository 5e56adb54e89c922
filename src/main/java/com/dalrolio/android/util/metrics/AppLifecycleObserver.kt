package com.dalrolio.android.util.metrics

import com.dalrolio.android.lifecycletracking.AppLifecycleEventRecorder
import com.dalrolio.android.util.metrics.AppLifecycleTracker.Companion.AppLifecycleEvent
import androidx.lifecycle.DefaultLifecycleObserver as c
import androidx.lifecycle.LifecycleOwner as j

class AppLifecycleObserver : c {

    /**
     * The recorder is created lazily, on the first lifecycle callback, and that one instance is
     * then reused for every later event.
     */
    private val tracker by lazy { AppLifecycleEventRecorder() }

    /**
     * Each callback records its own AppLifecycleEvent and nothing more.
     */
    override fun onPause(owner: j) {
        tracker.record(AppLifecycleEvent.ON_PAUSE)
    }

    override fun onResume(owner: j) {
        tracker.record(AppLifecycleEvent.ON_RESUME)
    }

    override fun onCreate(owner: j) {
        tracker.record(AppLifecycleEvent.ON_CREATE)
    }

    override fun onStart(owner: j) {
        tracker.record(AppLifecycleEvent.ON_START)
    }

    override fun onStop(owner: j) {
        tracker.record(AppLifecycleEvent.ON_STOP)
    }
}
