package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Height and both margins are required ints; color may be absent or null and then defaults to
 * null.
 */
@JsonClass(generateAdapter = true)
data class GenericSeparatorDataV1(
    @JsonName(name = "height")
    val height: Int,
    @JsonName(name = "left_margin")
    val leftMargin: Int,
    @JsonName(name = "right_margin")
    val rightMargin: Int,
    @JsonName(name = "color")
    val color: CookbookColorDataV1? = null
)
