package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @property amountInCents Offer amount in cents
 * @property currencyCode Currency code of the offer
 */
@JsonClass(generateAdapter = true)
data class OfferAmount(
  @Json(name = "amount_in_cents")
  val amountInCents: Int? = null,
  @Json(name = "currency_code")
  val currencyCode: String? = null
)
