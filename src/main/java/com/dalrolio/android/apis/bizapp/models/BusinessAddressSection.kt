package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * data and placeholders share one type, so both are parsed by the same generated adapter and both
 * need city and country.
 */
@JsonClass(generateAdapter = true)
public data class BusinessAddressSection(
  @JsonName(name = "data")
  public val `data`: BusinessAddressData,
  @JsonName(name = "placeholders")
  public val placeholders: BusinessAddressData,
  @JsonName(name = "presenter")
  public val presenter: DisplaySectionPresenter,
)
