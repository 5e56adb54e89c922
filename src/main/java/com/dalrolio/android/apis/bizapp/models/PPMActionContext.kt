/*
 * Model for a JSON object whose only key, the optional "holiday_date", becomes a LocalDate that is
 * null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.time.LocalDate

@JsonClass(generateAdapter = true)
public data class PPMActionContext(
  @Json(name = "holiday_date")
  @field:Json(name = "holiday_date")
  public val holidayDate: LocalDate? = null,
)
