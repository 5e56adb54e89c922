package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only hours is required; an absent timezone or special hours section falls back to null.
 */
@JsonClass(generateAdapter = true)
public data class OperationHoursComponent(
  @JsonName(name = "hours")
  @field:JsonName(name = "hours")
  public val hours: BusinessOpeningHoursSection,
  @JsonName(name = "business_timezone")
  @field:JsonName(name = "business_timezone")
  public val businessTimezone: String? = null,
  @JsonName(name = "special_hours")
  @field:JsonName(name = "special_hours")
  public val specialHours: BusinessSpecialHoursSection? = null,
)
