package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class Price(
    @JsonName(name = "fixed") val fixed : PriceFixed,
    @JsonName(name = "restrictions") val restrictions : List<Restriction>
)
