package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
data class PromotionRedemptionPeriod (

    @JsonName(name = "first_time")
    val firstTime: Int,
    @JsonName(name = "last_time")
    val lastTime: Int

    )
