package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Close-business payload: the button component is required, the closure section and action lists
 * default to null.
 */
@JsonClass(generateAdapter = true)
public data class FeatureBizCloseBusinessDataV1(
    @JsonName(name = "component_data") public val componentData: ButtonComponent,
    @JsonName(name = "business_closure_section") public val businessClosureSection:
            BusinessClosureSection? = null,
    @JsonName(name = "tapped_actions") public val tappedActions: List<GenericAction>? = null,
    @JsonName(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null
)
