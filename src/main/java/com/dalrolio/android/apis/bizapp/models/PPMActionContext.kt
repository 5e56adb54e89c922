package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName
import java.time.LocalDate

/**
 * An empty JSON object gives a context with holidayDate null.
 */
@JsonClass(generateAdapter = true)
public data class PPMActionContext(
  @JsonName(name = "holiday_date")
  @field:JsonName(name = "holiday_date")
  public val holidayDate: LocalDate? = null,
)
