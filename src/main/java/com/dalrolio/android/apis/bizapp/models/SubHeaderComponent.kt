package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class SubHeaderComponent(
    @JsonName(name = "buttons")
    val buttons: List<TwoTierButton>
)
