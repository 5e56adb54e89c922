package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Search reviews response
 */
@JsonClass(generateAdapter = true)
data class SearchReviewsResponse(
    @JsonName(name = "reviews") val reviews: List<ReviewPassportV2>,
    @JsonName(name = "total_count") val totalCount: Int
)
