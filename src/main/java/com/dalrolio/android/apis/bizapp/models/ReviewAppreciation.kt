/*
 * Pairs a required BizUser under appreciator with a required integer timestamp.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ReviewAppreciation(
  @Json(name = "appreciator")
  public val appreciator: BizUser,
  @Json(name = "timestamp")
  public val timestamp: Int,
)
