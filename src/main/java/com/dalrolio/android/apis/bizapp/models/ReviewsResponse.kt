/*
 * Holds one page of review data: a total count, a not-recommended count and the list of
 * ReviewPassport entries, all required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewsResponse (
    @Json(name = "count")
    val count: kotlin.Int,
    @Json(name = "not_recommended_count")
    val notRecommendedCount: kotlin.Int,
    @Json(name = "reviews")
    val reviews: kotlin.collections.List<ReviewPassport>
)
