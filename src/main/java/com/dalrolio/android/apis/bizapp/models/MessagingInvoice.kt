package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/** Invoice with an amount and a description. */
@JsonClass(generateAdapter = true)
data class MessagingInvoice(
    @JsonName(name = "amount")
    val amount: Amount,
    @JsonName(name = "description")
    val description: String,
)
