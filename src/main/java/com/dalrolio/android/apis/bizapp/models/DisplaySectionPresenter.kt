package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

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
