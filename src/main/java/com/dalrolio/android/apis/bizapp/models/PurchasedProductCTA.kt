package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both fields are required, and a null for either fails parsing.
 */
@JsonClass(generateAdapter = true)
public data class PurchasedProductCTA(
  @JsonName(name = "redirect_url")
  public val redirectUrl: String,
  @JsonName(name = "type")
  public val type: String,
)
