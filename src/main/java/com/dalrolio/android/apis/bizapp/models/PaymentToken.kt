package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The token is required; an empty string is still accepted.
 */
@JsonClass(generateAdapter = true)
data class PaymentToken(
    @JsonName(name = "payment_token") val paymentToken: String
)
