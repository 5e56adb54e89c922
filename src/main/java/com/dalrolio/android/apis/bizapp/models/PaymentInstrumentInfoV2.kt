package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both properties default to null, so an empty JSON object deserializes without error.
 */
@JsonClass(generateAdapter = true)
data class PaymentInstrumentInfoV2(
    @JsonName(name = "payment_instrument_id") val paymentInstrumentId: String? = null,
    @JsonName(name = "payment_tokens") val paymentTokens: List<ProviderToken>? = null
)
