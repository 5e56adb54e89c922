/*
 * Pairs a bucket id with its localized cost-range text; both JSON keys are required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BucketAndCostRange(
    @Json(name = "bucket_id") val bucketId: String,
    @Json(name = "localized_cost_range") val localizedCostRange: String,
)
