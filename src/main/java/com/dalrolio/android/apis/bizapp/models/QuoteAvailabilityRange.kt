/*
 * Describes one availability range: a required type and start value, plus an optional end value
 * and id defaulting to null, each mapped to a snake_case JSON key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class QuoteAvailabilityRange(
  @Json(name = "availability_type")
  public val availabilityType: String,
  @Json(name = "start_availability")
  public val startAvailability: Int,
  @XNullable
  @Json(name = "end_availability")
  public val endAvailability: Int? = null,
  @XNullable
  @Json(name = "id")
  public val id: String? = null
)
