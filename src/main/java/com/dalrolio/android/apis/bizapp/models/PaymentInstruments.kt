/*
 * Groups the credit cards and provider settings lists; both are required and never null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PaymentInstruments(
    @Json(name = "credit_cards") val creditCards: List<CreditCard>,
    @Json(name = "providers") val providers: List<ProviderSettings>
)
