package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Represents IBP amount and redemption code
 */
@JsonClass(generateAdapter = true)
public data class IBPAmount(
    @JsonName(name = "new_ad_budget")
    public val newAdBudget: Int,
    @JsonName(name = "redemption_code")
    public val redemptionCode: String
)
