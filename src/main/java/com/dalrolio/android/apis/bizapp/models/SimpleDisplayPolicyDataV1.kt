/*
 * Holds five optional integer values bound to snake_case JSON keys; each defaults to null, so any
 * subset of keys may be absent, and Moshi codegen builds its adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class SimpleDisplayPolicyDataV1(
    @Json(name = "end_timestamp")
    val endTimestamp: Int? = null,
    @Json(name = "max_dismissals")
    val maxDismissals: Int? = null,
    @Json(name = "max_views")
    val maxViews: Int? = null,
    @Json(name = "max_views_per_session")
    val maxViewsPerSession: Int? = null,
    @Json(name = "start_timestamp")
    val startTimestamp: Int? = null,
)
