/*
 * Holds a sub-header's component data plus optional tapped and viewed action lists, which default
 * to null when absent; @JsonClass asks Moshi codegen for its adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class FeatureBizSubHeaderDataV1(
    @Json(name = "component_data") public val componentData: SubHeaderComponent,
    @Json(name = "tapped_actions") public val tappedActions: List<GenericAction>? = null,
    @Json(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null
)
