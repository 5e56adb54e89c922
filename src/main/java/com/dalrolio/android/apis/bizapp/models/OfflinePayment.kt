package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
internal data class OfflinePayment(
  @JsonName(name = "amount")
  val amount: Amount,
  @JsonName(name = "description")
  val description: String,
  @JsonName(name = "paid_at")
  val paidAt: Int
)
