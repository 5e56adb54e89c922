package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both lists are required and non-null; an empty list is still valid.
 */
@JsonClass(generateAdapter = true)
data class PaymentInstruments(
    @JsonName(name = "credit_cards") val creditCards: List<CreditCard>,
    @JsonName(name = "providers") val providers: List<ProviderSettings>
)
