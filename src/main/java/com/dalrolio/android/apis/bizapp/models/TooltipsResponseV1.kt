/*
 * Holds one decoded tooltips response: a list of actions, a data block, and lists of tooltip data
 * keyed by string.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class TooltipsResponseV1(
    @Json(name = "actions")
    val actions: List<GenericAction>,
    @Json(name = "data")
    val data: GenericDataResponse,
    @Json(name = "view_to_tooltips_map")
    val viewToTooltipsMap: Map<String, List<GenericTooltipDataV1>>
)
