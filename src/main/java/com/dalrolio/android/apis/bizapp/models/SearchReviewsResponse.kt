package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Search reviews response
 */
@JsonClass(generateAdapter = true)
data class SearchReviewsResponse(
    @Json(name = "reviews") val reviews: List<ReviewPassportV2>,
    @Json(name = "total_count") val totalCount: Int
)
