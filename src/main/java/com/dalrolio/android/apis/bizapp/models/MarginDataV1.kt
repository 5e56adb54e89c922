/*
 * Holds four required integer margins, each read from the JSON key of the same name.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MarginDataV1(
        @Json(name = "bottom") val bottom: Int,
        @Json(name = "left") val left: Int,
        @Json(name = "right") val right: Int,
        @Json(name = "top") val top: Int) {

}
