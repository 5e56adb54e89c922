/*
 * Holds an amount, a description and a paid_at value, all required and non-null with no defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class OfflinePayment(
  @Json(name = "amount")
  val amount: Amount,
  @Json(name = "description")
  val description: String,
  @Json(name = "paid_at")
  val paidAt: Int
)
