package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class OfflinePayment(
  @JsonName(name = "amount")
  val amount: Amount,
  @JsonName(name = "description")
  val description: String,
  @JsonName(name = "paid_at")
  val paidAt: Int
)
