/*
 * Declares the operation hours payload: a required OperationHoursComponent plus optional attribute
 * and closure sections and two action lists. Each optional property defaults to null when its key
 * is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureBizOperationHoursComponentDataV1(
    @Json(name = "component_data")
    @field:Json(name = "component_data")
    val componentData: OperationHoursComponent,
    
    @Json(name = "business_attributes_section")
    @field:Json(name = "business_attributes_section")
    val businessAttributesSection: BusinessAttributeSection? = null,
    
    @Json(name = "business_closure_section")
    @field:Json(name = "business_closure_section")
    val businessClosureSection: BusinessClosureSection? = null,
    
    @Json(name = "tapped_actions")
    @field:Json(name = "tapped_actions")
    val tappedActions: List<GenericAction>? = null,
    
    @Json(name = "viewed_actions")
    @field:Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
