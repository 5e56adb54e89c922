package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class PromotionDuration (

    @JsonName(name = "days")
    val days: kotlin.Int? = null,
    @JsonName(name = "months")
    val months: kotlin.Int? = null,
    @JsonName(name = "years")
    val years: kotlin.Int? = null

    )
