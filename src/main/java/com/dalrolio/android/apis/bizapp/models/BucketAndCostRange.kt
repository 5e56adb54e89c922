package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both fields are required and have no defaults, so the adapter needs no mask or reflection.
 */
@JsonClass(generateAdapter = true)
data class BucketAndCostRange(
    @JsonName(name = "bucket_id") val bucketId: String,
    @JsonName(name = "localized_cost_range") val localizedCostRange: String,
)
