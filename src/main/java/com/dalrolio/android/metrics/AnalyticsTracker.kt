package com.dalrolio.android.metrics

import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.timing.TimingEvent

/**
 * Sends the app's analytics IRIs (events, page views, timings) with their parameters. The app's
 * code calls the same send under several names: an IRI alone, with one parameter, or with a request
 * id and a parameter map. [com.dalrolio.android.network.core.MetricsManager] is the one tracker.
 */
abstract class AnalyticsTracker {

    /** Sends [iri] with the request it belongs to (may be null) and its parameters (may be null). */
    abstract fun logIri(iri: Iri, requestId: String?, params: Map<String, *>?)

    open fun logIri(iri: Iri, params: Map<String, *>? = null) = logIri(iri, null, params)
    open fun logEvent(iri: Iri) = logIri(iri, null, null)

    fun track(iri: Iri) = logIri(iri, null, null)
    fun track(iri: Iri, name: String, value: Any?) = logIri(iri, null, mapOf(name to value))
    fun track(iri: Iri, requestId: String?, params: Map<String, *>?) = logIri(iri, requestId, params)

    /** Sends [iri] for the business [businessId] (the business owners' screens' actions). */
    fun track(iri: Iri, businessId: String?) = logIri(iri, null, mapOf("business_id" to businessId))
    fun trackAction(iri: Iri, businessId: String?) = track(iri, businessId)
    fun trackBizAction(iri: Iri) = logIri(iri, null, null)

    fun sendIri(iri: Iri) = logIri(iri, null, null)
    fun sendIri(iri: Iri, requestId: String?, params: Map<String, *>?) = logIri(iri, requestId, params)
    fun sendEvent(iri: Iri) = logIri(iri, null, null)
    fun sendEvent(iri: Iri, requestId: String?, params: Map<String, *>?) = logIri(iri, requestId, params)
    fun trackEvent(iri: Iri) = logIri(iri, null, null)
    fun trackView(iri: Iri) = logIri(iri, null, null)

    fun trackEvent(iri: Iri, params: Map<String, *>?) = logIri(iri, null, params)
    fun logEvent(iri: Iri, params: Map<String, *>?) = logIri(iri, null, params)

    fun sendEvent(iri: Iri, name: String, value: Any?) = logIri(iri, null, mapOf(name to value))
    fun sendEventWithParam(iri: Iri, name: String, value: Any?) = logIri(iri, null, mapOf(name to value))
    fun sendIriWithParam(iri: Iri, name: String, value: Any?) = logIri(iri, null, mapOf(name to value))
    fun trackEventWithParameter(iri: Iri, name: String, value: Any?) = logIri(iri, null, mapOf(name to value))
    fun trackWithParameter(iri: Iri, name: String, value: Any?) = logIri(iri, null, mapOf(name to value))
    fun logView(iri: Iri, name: String, value: Any?) = logIri(iri, null, mapOf(name to value))

    fun sendIriWithParams(iri: Iri, requestId: String? = null, params: Map<String, *>?) = logIri(iri, requestId, params)
    fun sendEventWithParams(iri: Iri, requestId: String?, params: Map<String, *>?) = logIri(iri, requestId, params)
    fun trackWithParams(iri: Iri, requestId: String?, params: Map<String, *>?) = logIri(iri, requestId, params)
    fun trackWithParameters(iri: Iri, requestId: String?, params: Map<String, *>?) = logIri(iri, requestId, params)
    fun trackEventWithParams(iri: Iri, requestId: String?, params: Map<String, *>?) = logIri(iri, requestId, params)
    fun logEventWithParams(iri: Iri, requestId: String?, params: Map<String, *>?) = logIri(iri, requestId, params)
    fun log(iri: Iri, requestId: String?, params: Map<String, *>?) = logIri(iri, requestId, params)

    /** Sends an analytic event posted as the link catchers post theirs. */
    fun post(iri: Iri) = logIri(iri, null, null)

    /** Sends a timing a screen measured itself, with its time taken ("duration", as [com.dalrolio.android.timing.TimingTracker] logs them). */
    fun logTiming(event: TimingEvent) = logIri(event.iri, null, event.params.orEmpty() + ("duration" to event.duration))

    /** Sends an event alone, as the onboarding pages log theirs. */
    fun log(iri: Iri) = logIri(iri, null, null)

    /** Sends an event with its parameters, as the sign-in pages log theirs. */
    fun logEvent(iri: Iri, requestId: String?, params: Map<String, *>?) = logIri(iri, requestId, params)

    /** Sends [event]: its IRI, with the request it belongs to and its parameters. */
    fun track(event: com.dalrolio.android.analytics.AnalyticsEvent) = logIri(event.iri, event.requestId, event.params)
}
