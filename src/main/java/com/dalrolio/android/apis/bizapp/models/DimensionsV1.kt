package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Both fields default to null, so an empty JSON object yields DimensionsV1(null, null).
 */
@JsonClass(generateAdapter = true)
data class DimensionsV1 (
    @JsonName(name = "height") val height: kotlin.Int? = null,
    @JsonName(name = "width") val width: kotlin.Int? = null
) {

}
