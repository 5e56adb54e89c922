package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Closure payload: the closure section is required, the action lists default to null.
 */
@JsonClass(generateAdapter = true)
public data class FeatureBizClosureDataV1(
    @JsonName(name = "component_data") public val componentData: BusinessClosureSection,
    @JsonName(name = "tapped_actions") public val tappedActions: List<GenericAction>? = null,
    @JsonName(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null
)
