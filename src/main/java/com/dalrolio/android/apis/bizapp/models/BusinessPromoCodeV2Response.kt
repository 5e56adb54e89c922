package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
public data class BusinessPromoCodeV2Response(
    @JsonName(name = "businesses")
    public val businesses: List<BusinessPromoCode>,
)
