/*
 * Holds one payment instrument's identifier and its provider tokens; both may be absent and then
 * default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PaymentInstrumentInfoV2(
    @Json(name = "payment_instrument_id") val paymentInstrumentId: String? = null,
    @Json(name = "payment_tokens") val paymentTokens: List<ProviderToken>? = null
)
