package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
internal data class OfflinePaymentMessage(
  @JsonName(name = "discriminator_type")
  val discriminatorType: String,
  @JsonName(name = "fallback_text")
  val fallbackText: String,
  @JsonName(name = "amount")
  val amount: Money,
  @JsonName(name = "description")
  val description: String,
  @JsonName(name = "paid_at")
  val paidAt: Int
)
