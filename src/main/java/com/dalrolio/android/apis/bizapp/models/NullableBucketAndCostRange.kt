package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both fields are non-null strings despite the type's name, so neither may be absent or null in
 * JSON.
 */
@JsonClass(generateAdapter = true)
public data class NullableBucketAndCostRange(
  @JsonName(name = "bucket_id")
  public val bucketId: String,
  @JsonName(name = "localized_cost_range")
  public val localizedCostRange: String,
)
