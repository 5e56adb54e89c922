package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Represents IBP amount and redemption code
 */
@JsonClass(generateAdapter = true)
public data class IBPAmount(
    @Json(name = "new_ad_budget")
    public val newAdBudget: Int,
    @Json(name = "redemption_code")
    public val redemptionCode: String
)
