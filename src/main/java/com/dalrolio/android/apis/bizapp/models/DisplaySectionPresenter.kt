package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @property displayText a string
 */
@JsonClass(generateAdapter = true)
data class DisplaySectionPresenter (
    @Json(name = "available") val available: kotlin.collections.List<kotlin.String>,
    @Json(name = "display_text") val displayText: kotlin.String,
    @Json(name = "read_only") val readOnly: kotlin.collections.List<kotlin.String>? = null
) {

}
