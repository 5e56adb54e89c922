/*
 * Holds a button's cookbook and required tapped actions plus optional viewed actions, mapped to
 * snake_case JSON keys for Moshi's generated adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericButtonDataV1(
    @Json(name = "cookbook")
    val cookbook: CookbookButtonDataV1,
    @Json(name = "tapped_actions")
    val tappedActions: List<GenericAction>,
    @Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
