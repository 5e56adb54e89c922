/*
 * Holds a message's discriminator_type and fallback_text together with a Money amount, a
 * description and a paid_at value, all required and non-null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class OfflinePaymentMessage(
  @Json(name = "discriminator_type")
  val discriminatorType: String,
  @Json(name = "fallback_text")
  val fallbackText: String,
  @Json(name = "amount")
  val amount: Money,
  @Json(name = "description")
  val description: String,
  @Json(name = "paid_at")
  val paidAt: Int
)
