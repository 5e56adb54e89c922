/*
 * Holds a quote's availability ranges, agreement text and confirmed range id, each optional with a
 * null default and mapped to a snake_case JSON key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class QuoteAvailability(
  @Json(name = "availabilities")
  public val availabilities: List<QuoteAvailabilityRange>? = null,
  @Json(name = "availability_agreement")
  public val availabilityAgreement: String? = null,
  @XNullable
  @Json(name = "confirmed_quote_availability_range_id")
  public val confirmedQuoteAvailabilityRangeId: String? = null
)
