/*
 * Fixed-price model with a required currency-type string and a required integer amount, neither
 * having a default.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PriceFixed(
    @Json(name = "currency_type") val currencyType : String,
    @Json(name = "currency_value") val currencyValue : Int
) {
    /**
     * Replaces the data-class toString with a hand-built string of both properties.
     */
    override fun toString(): String =
        "PriceFixed(currencyType=" + currencyType + ", currencyValue=" + currencyValue + ""
}
