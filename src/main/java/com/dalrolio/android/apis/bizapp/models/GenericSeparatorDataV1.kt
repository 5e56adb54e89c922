/*
 * Carries a separator's required height and left and right margins from snake_case JSON keys, plus
 * an optional color that defaults to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericSeparatorDataV1(
    @Json(name = "height")
    val height: Int,
    @Json(name = "left_margin")
    val leftMargin: Int,
    @Json(name = "right_margin")
    val rightMargin: Int,
    @Json(name = "color")
    val color: CookbookColorDataV1? = null
)
