package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
data class Price(
    @JsonName(name = "fixed") val fixed : PriceFixed,
    @JsonName(name = "restrictions") val restrictions : List<Restriction>
)
