package com.dalrolio.android.projectsanalytics

import com.dalrolio.android.analytics.AnalyticsEvent
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.analytics.iris.IriEvent

/** Sends the projects screens' analytics events, with their parameters. */
class ProjectsTracker(private val publisher: EventPublisher) {
    fun track(event: IriEvent) {
        publisher.publish(AnalyticsEvent(event.iriName, event.parameters, event.category, null, null))
    }
}
