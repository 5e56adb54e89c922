package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only componentData is required; omitted action lists default to null.
 */
@JsonClass(generateAdapter = true)
public data class FeatureBizHeaderDataV1(
        @JsonName(name = "component_data") val componentData: BizInfoHeaderComponent,
        @JsonName(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
        @JsonName(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
