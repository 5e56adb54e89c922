package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * A quote for a project which contains the "availability" attribute too
 */
@JsonClass(generateAdapter = true)
public data class ProjectQuoteWithAvailabilityV2Message(
  @JsonName(name = "discriminator_type")
  public val discriminatorType: String,
  @JsonName(name = "fallback_text")
  public val fallbackText: String,
  @JsonName(name = "project_quote")
  public val projectQuote: ProjectQuoteWithAvailabilityV2MessageProjectQuote,
  @JsonName(name = "text")
  public val text: String,
  @JsonName(name = "user_display_name")
  public val userDisplayName: String,
)
