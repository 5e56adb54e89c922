package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Version 2 of the button adds an optional margin. Cookbook and tappedActions remain required.
 */
@JsonClass(generateAdapter = true)
data class GenericButtonDataV2(
    @JsonName(name = "cookbook")
    val cookbook: CookbookButtonDataV2,
    @JsonName(name = "tapped_actions")
    val tappedActions: List<GenericAction>,
    @JsonName(name = "margin")
    val margin: MarginDataV1? = null,
    @JsonName(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
