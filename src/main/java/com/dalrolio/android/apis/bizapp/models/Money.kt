/*
 * Holds an amount as a whole Int of cents and a currency code string, both required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class Money(
    @Json(name = "amount_in_cents")
    public val amountInCents: Int,
    @Json(name = "currency_code")
    public val currencyCode: String
)
