package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.moshi.JsonClass
import com.dalrolio.android.moshi.JsonName

/**
 * The mtb object is required; its adapter rejects both absence and null.
 */
@JsonClass(generateAdapter = true)
data class MTBDetailsResponse(
    @JsonName(name = "mtb")
    val mtb: MTB
)
