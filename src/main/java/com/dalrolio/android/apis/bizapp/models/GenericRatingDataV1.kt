/*
 * Holds two required floats and three optional values that default to null when their keys are
 * absent. Moshi pairs the class with GenericRatingDataV1JsonAdapter through the JsonClass
 * annotation.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericRatingDataV1(
    @Json(name ="rating")
    val rating: Float,
    @Json(name ="rating_decimal")
    val ratingDecimal: Float,
    @Json(name ="review_count_text")
    val reviewCountText: GenericTextDataV4? = null,
    @Json(name ="tapped_actions")
    val tappedActions: List<GenericAction>? = null,
    @Json(name ="viewed_actions")
    val viewedActions: List<GenericAction>? = null,
)
