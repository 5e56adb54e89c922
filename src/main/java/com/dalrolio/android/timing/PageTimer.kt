package com.dalrolio.android.timing

import android.os.SystemClock
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.appdata.AppData

/**
 * Times a page's creation from its start to its finish, with the steps between marked; the
 * finish logs the total and each step's time from the start.
 */
class PageTimer(private val iri: TimingIri) {
    private var startTime = 0L
    private val marks = LinkedHashMap<String, Long>()

    fun start() {
        startTime = SystemClock.elapsedRealtime()
    }

    private fun mark(name: String) {
        marks[name] = SystemClock.elapsedRealtime() - startTime
    }

    fun markCreateViewStart() = mark("create_view_start")
    fun markCreateViewEnd() = mark("create_view_end")
    fun markViewsBound() = mark("views_bound")
    fun markPresenterCreated() = mark("presenter_created")
    fun markPresenterAdded() = mark("presenter_added")
    fun markPresenterStarted() = mark("presenter_started")
    fun markActivityCreated() = mark("activity_created")

    fun finish() {
        val params = HashMap<String, Any>(marks)
        params["duration"] = SystemClock.elapsedRealtime() - startTime
        AppData.sendEvent(iri, params)
    }
}

/** The process the app's launch was last timed in. */
object ProcessTracker {
    @JvmStatic
    var lastPid: Int = 0
}
