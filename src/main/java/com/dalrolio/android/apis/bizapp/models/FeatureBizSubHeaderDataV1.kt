package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The generated adapter rejects a missing or null component_data; the action lists default to
 * null.
 */
@JsonClass(generateAdapter = true)
public data class FeatureBizSubHeaderDataV1(
    @JsonName(name = "component_data") public val componentData: SubHeaderComponent,
    @JsonName(name = "tapped_actions") public val tappedActions: List<GenericAction>? = null,
    @JsonName(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null
)
