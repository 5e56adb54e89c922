package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/** Invoice with an amount and a description. */
@JsonClass(generateAdapter = true)
data class MessagingInvoice(
    @Json(name = "amount")
    val amount: Amount,
    @Json(name = "description")
    val description: String,
)
