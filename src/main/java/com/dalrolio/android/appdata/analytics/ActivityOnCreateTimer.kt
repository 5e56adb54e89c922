package com.dalrolio.android.appdata.analytics

import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.timing.TimingTracker

/**
 * Times a screen's creation: started in the activity's onCreate, finished by the part that shows
 * the page, which logs [iri] with the time taken.
 */
class ActivityOnCreateTimer(private val iri: TimingIri) {

    fun start() = TimingTracker.start(iri)

    fun finish() = TimingTracker.finish(iri)
}
