package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class PromotionRedemptionPeriod (

    @JsonName(name = "first_time")
    val firstTime: Int,
    @JsonName(name = "last_time")
    val lastTime: Int

    )
