package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * JSON model for a spinner; size is required, text may be absent and then defaults to null.
 */
@JsonClass(generateAdapter = true)
data class GenericSpinnerDataV1(@JsonName(name = "size") val size: SizeEnum, @JsonName(name = "text") val text: CookbookTextDataV2? = null) {

    @JsonClass(generateAdapter = false)
    enum class SizeEnum(val value: String) {
        @JsonName(name = "small")
        SMALL("small"),
        @JsonName(name = "medium")
        MEDIUM("medium"),
        @JsonName(name = "large")
        LARGE("large"),
        @JsonName(name = "extraLarge")
        EXTRALARGE("extraLarge")
    }
}
