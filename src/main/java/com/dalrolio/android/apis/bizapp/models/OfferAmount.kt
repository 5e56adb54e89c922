package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * @property amountInCents Offer amount in cents
 * @property currencyCode Currency code of the offer
 */
@JsonClass(generateAdapter = true)
data class OfferAmount(
  @JsonName(name = "amount_in_cents")
  val amountInCents: Int? = null,
  @JsonName(name = "currency_code")
  val currencyCode: String? = null
)
