/*
 * Wraps one required, non-null payment token string stored under the key payment_token.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PaymentToken(
    @Json(name = "payment_token") val paymentToken: String
)
