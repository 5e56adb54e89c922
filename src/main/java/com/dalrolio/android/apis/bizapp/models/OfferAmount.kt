package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * @property amountInCents Offer amount in cents
 * @property currencyCode Currency code of the offer
 */
@JsonClass(generateAdapter = true)
internal data class OfferAmount(
  @JsonName(name = "amount_in_cents")
  val amountInCents: Int? = null,
  @JsonName(name = "currency_code")
  val currencyCode: String? = null
)
