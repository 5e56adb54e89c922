/*
 * Moshi model with a required cookbook value and three optional properties that default to null:
 * two action lists and a map from string keys to action lists.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GenericTooltipDataV1(
    @Json(name = "cookbook")
    val cookbook: CookbookTooltipDataV1,
    @Json(name = "dismissed_actions")
    val dismissedActions: List<GenericAction>? = null,
    @Json(name = "link_url_to_tapped_actions")
    val linkUrlToTappedActions: Map<String, List<GenericAction>>? = null,
    @Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null,
)
