/*
 * Holds a required discriminator type and fallback text, plus an optional canceled
 * QuoteAvailabilityRange defaulting to null, each mapped to a snake_case JSON key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class QuoteAvailabilityUserConfirmationCanceledMessage(
  @Json(name = "discriminator_type")
  public val discriminatorType: String,
  @Json(name = "fallback_text")
  public val fallbackText: String,
  @Json(name = "canceled_quote_availability_range")
  public val canceledQuoteAvailabilityRange: QuoteAvailabilityRange? = null
)
