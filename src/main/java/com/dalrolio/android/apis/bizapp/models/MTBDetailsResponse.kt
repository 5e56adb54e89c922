package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The mtb object is required; its adapter rejects both absence and null.
 */
@JsonClass(generateAdapter = true)
data class MTBDetailsResponse(
    @JsonName(name = "mtb")
    val mtb: MTB
)
