package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * An adapter is generated for this class. accuracy, latitude and longitude are required, while
 * comments and display default to null when absent.
 */
@JsonClass(generateAdapter = true)
public data class BusinessLocationData(
  @JsonName(name = "accuracy")
  public val accuracy: Double,
  @JsonName(name = "latitude")
  public val latitude: Double,
  @JsonName(name = "longitude")
  public val longitude: Double,
  @JsonName(name = "comments")
  public val comments: String? = null,
  @JsonName(name = "display")
  public val display: String? = null
)
