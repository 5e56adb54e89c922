/*
 * Four required integer padding values, one per side, read from JSON keys of the same names.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PaddingDataV1(
    @Json(name = "bottom") public val bottom: Int,
    @Json(name = "left") public val left: Int,
    @Json(name = "right") public val right: Int,
    @Json(name = "top") public val top: Int,
)
