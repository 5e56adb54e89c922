/*
 * Records five lifecycle transitions of whatever it observes: create, start, resume, pause and
 * stop. Each is passed to an AppLifecycleEventRecorder as the matching AppLifecycleEvent.
 * onDestroy is not overridden, so no destroy event is recorded.
 */
package com.dalrolio.android.util.metrics

import com.dalrolio.android.lifecycletracking.AppLifecycleEventRecorder
import com.dalrolio.android.util.metrics.AppLifecycleTracker.Companion.AppLifecycleEvent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleObserver : DefaultLifecycleObserver {

    /**
     * The recorder is created on the first lifecycle callback, not when the observer is
     * constructed.
     */
    private val tracker by lazy { AppLifecycleEventRecorder() }

    override fun onPause(owner: LifecycleOwner) {
        tracker.record(AppLifecycleEvent.ON_PAUSE)
    }

    override fun onResume(owner: LifecycleOwner) {
        tracker.record(AppLifecycleEvent.ON_RESUME)
    }

    override fun onCreate(owner: LifecycleOwner) {
        tracker.record(AppLifecycleEvent.ON_CREATE)
    }

    override fun onStart(owner: LifecycleOwner) {
        tracker.record(AppLifecycleEvent.ON_START)
    }

    override fun onStop(owner: LifecycleOwner) {
        tracker.record(AppLifecycleEvent.ON_STOP)
    }
}
