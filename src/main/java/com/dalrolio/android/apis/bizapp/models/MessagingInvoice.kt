package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/** Invoice with an amount and a description. */
@JsonClass(generateAdapter = true)
data class MessagingInvoice(
    @JsonName(name = "amount")
    val amount: Amount,
    @JsonName(name = "description")
    val description: String,
)
