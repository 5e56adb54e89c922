/*
 * Pairs a bucket id with localized cost range text, both required strings under snake_case JSON
 * keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class NullableBucketAndCostRange(
  @Json(name = "bucket_id")
  public val bucketId: String,
  @Json(name = "localized_cost_range")
  public val localizedCostRange: String,
)
