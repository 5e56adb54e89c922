/*
 * Holds a required height and width, read and written by a generated Moshi adapter under the names
 * height and width.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequiredDimensionsV1(

    @Json(name = "height")
    val height: Int,

    @Json(name = "width")
    val width: Int

) {

    override fun toString(): String = "RequiredDimensionsV1(height=$height, width=$width"
}
