/*
 * Models a product call-to-action; the generated adapter fails if redirect_url or type is missing.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class PurchasedProductCTA(
  @Json(name = "redirect_url")
  public val redirectUrl: String,
  @Json(name = "type")
  public val type: String,
)
