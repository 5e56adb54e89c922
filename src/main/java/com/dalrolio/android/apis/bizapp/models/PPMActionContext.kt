package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName
import com.dalrolio.android.time.LocalDate

/**
 * An empty JSON object gives a context with holidayDate null.
 */
@JsonClass(generateAdapter = true)
public data class PPMActionContext(
  @JsonName(name = "holiday_date")
  @field:JsonName(name = "holiday_date")
  public val holidayDate: LocalDate? = null,
)
