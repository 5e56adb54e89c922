/*
 * Holds an optional height and width, each defaulting to null when its JSON key is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DimensionsV1 (
    @Json(name = "height") val height: kotlin.Int? = null,
    @Json(name = "width") val width: kotlin.Int? = null
) {

}
