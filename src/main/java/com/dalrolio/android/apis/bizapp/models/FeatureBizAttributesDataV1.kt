/*
 * Holds a required componentData section and two optional action lists that default to null when
 * their JSON keys are absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FeatureBizAttributesDataV1(
    @Json(name = "component_data") val componentData: BusinessAttributeSection,
    @Json(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
    @Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
    
)
