/*
 * Pairs an integer amount with a currency code string; both JSON keys are required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Amount(
  @Json(name = "amount")
  val amount: Int,
  @Json(name = "currency_code")
  val currencyCode: String
)
