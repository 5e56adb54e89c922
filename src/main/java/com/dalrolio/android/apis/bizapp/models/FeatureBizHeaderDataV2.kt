package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * componentData is required; the name section and action lists are optional and default to null.
 */
@JsonClass(generateAdapter = true)
public data class FeatureBizHeaderDataV2(
        @JsonName(name = "component_data") val componentData: BizInfoHeaderComponentV2,
        @JsonName(name = "business_name_section") val businessNameSection: BusinessNameSection? = null,
        @JsonName(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
        @JsonName(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
