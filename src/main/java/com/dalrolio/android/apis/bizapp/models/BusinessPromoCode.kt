package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class BusinessPromoCode(
    @JsonName(name = "business_id")
    public val businessId: String,
    @JsonName(name = "promotion")
    public val promotion: Promotion,
)
