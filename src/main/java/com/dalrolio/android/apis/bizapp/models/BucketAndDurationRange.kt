package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both fields are required and have no defaults, so the generated adapter calls the constructor
 * directly.
 */
@JsonClass(generateAdapter = true)
data class BucketAndDurationRange(
    @JsonName(name = "bucket_id") val bucketId: String,
    @JsonName(name = "localized_duration_range") val localizedDurationRange: String,
)
