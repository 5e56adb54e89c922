package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Grid of buttons as rows of GenericButtonDataV1. Items is required; the colour and viewed actions
 * default to null.
 */
@JsonClass(generateAdapter = true)
data class GenericButtonGridDataV1(
    @JsonName(name = "items")
    val items: List<List<GenericButtonDataV1>>,
    @JsonName(name = "background_color")
    val backgroundColor: CookbookColorDataV1? = null,
    @JsonName(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
