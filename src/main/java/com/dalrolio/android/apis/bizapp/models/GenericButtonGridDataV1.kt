/*
 * Holds button rows as nested JSON arrays under items, with optional background color and viewed
 * actions defaulting to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericButtonGridDataV1(
    @Json(name = "items")
    val items: List<List<GenericButtonDataV1>>,
    @Json(name = "background_color")
    val backgroundColor: CookbookColorDataV1? = null,
    @Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
