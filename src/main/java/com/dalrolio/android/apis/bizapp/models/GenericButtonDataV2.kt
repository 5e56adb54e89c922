/*
 * Holds a button's cookbook and required tapped actions, with margin and viewed actions defaulting
 * to null; Moshi generates its JSON adapter from the annotations.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericButtonDataV2(
    @Json(name = "cookbook")
    val cookbook: CookbookButtonDataV2,
    @Json(name = "tapped_actions")
    val tappedActions: List<GenericAction>,
    @Json(name = "margin")
    val margin: MarginDataV1? = null,
    @Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
