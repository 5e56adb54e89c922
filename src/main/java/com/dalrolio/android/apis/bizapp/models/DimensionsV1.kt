package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both fields default to null, so an empty JSON object yields DimensionsV1(null, null).
 */
@JsonClass(generateAdapter = true)
data class DimensionsV1 (
    @JsonName(name = "height") val height: kotlin.Int? = null,
    @JsonName(name = "width") val width: kotlin.Int? = null
) {

}
