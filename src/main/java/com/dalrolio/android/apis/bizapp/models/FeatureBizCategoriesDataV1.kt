package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only component_data is required; tapped_actions and viewed_actions may be absent or null and
 * then default to null.
 */
@JsonClass(generateAdapter = true)
data class FeatureBizCategoriesDataV1(
    @param:JsonName(name = "component_data") @field:JsonName(name = "component_data") val componentData: BusinessCategoriesSection,
    @param:JsonName(name = "tapped_actions") @field:JsonName(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
    @param:JsonName(name = "viewed_actions") @field:JsonName(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
