package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A quote for a project which contains the "availability" attribute too
 */
@JsonClass(generateAdapter = true)
public data class ProjectQuoteWithAvailabilityV2Message(
  @Json(name = "discriminator_type")
  public val discriminatorType: String,
  @Json(name = "fallback_text")
  public val fallbackText: String,
  @Json(name = "project_quote")
  public val projectQuote: ProjectQuoteWithAvailabilityV2MessageProjectQuote,
  @Json(name = "text")
  public val text: String,
  @Json(name = "user_display_name")
  public val userDisplayName: String,
)
