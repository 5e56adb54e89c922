package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both forms are required; neither has a default.
 */
@JsonClass(generateAdapter = true)
public data class FormattedAddress(
  @JsonName(name = "long_form")
  public val longForm: String,
  @JsonName(name = "short_form")
  public val shortForm: String,
)
