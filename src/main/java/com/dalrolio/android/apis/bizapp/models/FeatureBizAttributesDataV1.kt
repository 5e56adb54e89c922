package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only component_data is required. Both action lists default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class FeatureBizAttributesDataV1(
    @JsonName(name = "component_data") val componentData: BusinessAttributeSection,
    @JsonName(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
    @JsonName(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
    
)
