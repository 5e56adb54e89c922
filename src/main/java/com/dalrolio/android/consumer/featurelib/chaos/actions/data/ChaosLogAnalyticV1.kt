package com.dalrolio.android.consumer.featurelib.chaos.actions.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A consumer CHAOS action that logs an analytic: the IRI, its category, the request it belongs to
 * and its parameters (a JSON-encoded object).
 */
@JsonClass(generateAdapter = true)
data class ChaosLogAnalyticV1(
    @Json(name = "iri") val iri: String,
    @Json(name = "category") val category: String,
    @Json(name = "requestId") val requestId: String?,
    @Json(name = "parameters") val parameters: String?,
)
