package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
data class SubHeaderComponent(
    @JsonName(name = "buttons")
    val buttons: List<TwoTierButton>
)
