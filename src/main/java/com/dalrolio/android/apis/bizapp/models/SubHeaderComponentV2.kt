package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class SubHeaderComponentV2(
    @JsonName(name = "buttons")
    val buttons: List<TwoTierButtonV2>
)
