package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
data class SubHeaderComponentV2(
    @JsonName(name = "buttons")
    val buttons: List<TwoTierButtonV2>
)
