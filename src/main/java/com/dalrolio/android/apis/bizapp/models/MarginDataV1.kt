package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class MarginDataV1(
        @JsonName(name = "bottom") val bottom: Int,
        @JsonName(name = "left") val left: Int,
        @JsonName(name = "right") val right: Int,
        @JsonName(name = "top") val top: Int) {

}
