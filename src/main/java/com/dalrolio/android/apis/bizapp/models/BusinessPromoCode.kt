package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
public data class BusinessPromoCode(
    @JsonName(name = "business_id")
    public val businessId: String,
    @JsonName(name = "promotion")
    public val promotion: Promotion,
)
