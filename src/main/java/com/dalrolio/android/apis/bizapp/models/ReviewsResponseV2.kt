/*
 * Same shape as ReviewsResponse plus filtered_count, holding ReviewPassportV2 entries; all four
 * fields are required and have no defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewsResponseV2 (
    @Json(name = "count")
    val count: kotlin.Int,
    @Json(name = "filtered_count")
    val filteredCount: kotlin.Int,
    @Json(name = "not_recommended_count")
    val notRecommendedCount: kotlin.Int,
    @Json(name = "reviews")
    val reviews: kotlin.collections.List<ReviewPassportV2>
)
