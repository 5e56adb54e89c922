package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All three fields are required and non-null, so a response missing any of them fails to parse
 * rather than producing a partial object.
 */
@JsonClass(generateAdapter = true)
data class TooltipsResponseV1(
    @JsonName(name = "actions")
    val actions: List<GenericAction>,
    @JsonName(name = "data")
    val data: GenericDataResponse,
    @JsonName(name = "view_to_tooltips_map")
    val viewToTooltipsMap: Map<String, List<GenericTooltipDataV1>>
)
