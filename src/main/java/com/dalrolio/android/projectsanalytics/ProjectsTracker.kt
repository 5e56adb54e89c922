package com.dalrolio.android.projectsanalytics

import com.dalrolio.android.analytics.AnalyticCategory
import com.dalrolio.android.analytics.AnalyticsEvent
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.analytics.iris.IriEvent

/** Sends the projects screens' analytics events, with their parameters. */
class ProjectsTracker(private val publisher: EventPublisher) {
    fun track(event: IriEvent) {
        val iri = object : Iri {
            override fun getCategory(): AnalyticCategory = event.category
            override fun getIriName(): String = event.iriName
        }
        val builder = AnalyticsEvent.Builder().setIri(iri)
        event.parameters.forEach { (name, value) -> builder.addParam(name, value) }
        publisher.publish(builder.build())
    }
}
