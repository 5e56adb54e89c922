/*
 * Pairs a bucket id with its localized duration-range text; both JSON keys are required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BucketAndDurationRange(
    @Json(name = "bucket_id") val bucketId: String,
    @Json(name = "localized_duration_range") val localizedDurationRange: String,
)
