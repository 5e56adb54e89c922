package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class PriceFixed(
    @JsonName(name = "currency_type") val currencyType : String,
    @JsonName(name = "currency_value") val currencyValue : Int
) {
    override fun toString(): String =
        "PriceFixed(currencyType=" + currencyType + ", currencyValue=" + currencyValue + ""
}
