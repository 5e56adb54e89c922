package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every field is optional and defaults to null, so an empty JSON object decodes to an instance
 * with all five fields null.
 */
@JsonClass(generateAdapter = true)
public data class SimpleDisplayPolicyDataV1(
    @JsonName(name = "end_timestamp")
    val endTimestamp: Int? = null,
    @JsonName(name = "max_dismissals")
    val maxDismissals: Int? = null,
    @JsonName(name = "max_views")
    val maxViews: Int? = null,
    @JsonName(name = "max_views_per_session")
    val maxViewsPerSession: Int? = null,
    @JsonName(name = "start_timestamp")
    val startTimestamp: Int? = null,
)
