/*
 * Model for a JSON object with a required "hours" section and optional "business_timezone" and
 * "special_hours". Both optional values default to null when absent, and @JsonClass has Moshi
 * generate the adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class OperationHoursComponent(
  @Json(name = "hours")
  @field:Json(name = "hours")
  public val hours: BusinessOpeningHoursSection,
  @Json(name = "business_timezone")
  @field:Json(name = "business_timezone")
  public val businessTimezone: String? = null,
  @Json(name = "special_hours")
  @field:Json(name = "special_hours")
  public val specialHours: BusinessSpecialHoursSection? = null,
)
