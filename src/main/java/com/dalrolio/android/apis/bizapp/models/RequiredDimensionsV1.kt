package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.moshi.Json
import com.dalrolio.android.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequiredDimensionsV1(

    @Json(name = "height")
    val height: Int,

    @Json(name = "width")
    val width: Int

) {

    override fun toString(): String = "RequiredDimensionsV1(height=$height, width=$width"
}
