package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
data class PromotionInfoResponse (

    @JsonName(name = "promo_data")
    val promoData: PromotionBanner? = null

    )
