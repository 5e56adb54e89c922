package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.moshi.Json
import com.dalrolio.android.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PaddingDataV1(
    @Json(name = "bottom") public val bottom: Int,
    @Json(name = "left") public val left: Int,
    @Json(name = "right") public val right: Int,
    @Json(name = "top") public val top: Int,
)
