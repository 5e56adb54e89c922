package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Every field is required: no defaults, so a missing key fails parsing rather than taking a
 * fallback value.
 */
@e(generateAdapter = true)
data class ReviewsResponse (
    @c(name = "count")
    val count: kotlin.Int,
    @c(name = "not_recommended_count")
    val notRecommendedCount: kotlin.Int,
    @c(name = "reviews")
    val reviews: kotlin.collections.List<ReviewPassport>
)
