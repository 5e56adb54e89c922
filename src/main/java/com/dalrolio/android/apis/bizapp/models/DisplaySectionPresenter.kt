package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * @property displayText a string
 */
@JsonClass(generateAdapter = true)
data class DisplaySectionPresenter (
    @JsonName(name = "available") val available: kotlin.collections.List<kotlin.String>,
    @JsonName(name = "display_text") val displayText: kotlin.String,
    @JsonName(name = "read_only") val readOnly: kotlin.collections.List<kotlin.String>? = null
) {

}
