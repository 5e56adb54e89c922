package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * componentData is required. The two sections and the two action lists may be absent, and default
 * to null.
 */
@e(generateAdapter = true)
data class FeatureBizOperationHoursComponentDataV1(
    @c(name = "component_data")
    @field:c(name = "component_data")
    val componentData: OperationHoursComponent,
    
    @c(name = "business_attributes_section")
    @field:c(name = "business_attributes_section")
    val businessAttributesSection: BusinessAttributeSection? = null,
    
    @c(name = "business_closure_section")
    @field:c(name = "business_closure_section")
    val businessClosureSection: BusinessClosureSection? = null,
    
    @c(name = "tapped_actions")
    @field:c(name = "tapped_actions")
    val tappedActions: List<GenericAction>? = null,
    
    @c(name = "viewed_actions")
    @field:c(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
