package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * All four fields are required and have no defaults, so every key must be present.
 */
@e(generateAdapter = true)
data class ReviewsResponseV2 (
    @c(name = "count")
    val count: kotlin.Int,
    @c(name = "filtered_count")
    val filteredCount: kotlin.Int,
    @c(name = "not_recommended_count")
    val notRecommendedCount: kotlin.Int,
    @c(name = "reviews")
    val reviews: kotlin.collections.List<ReviewPassportV2>
)
