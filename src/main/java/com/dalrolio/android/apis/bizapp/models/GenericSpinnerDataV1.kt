/*
 * Describes a spinner by a required size and an optional text, mapped to JSON through Moshi; a
 * missing text becomes null, while size must match one of the four wire strings below.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericSpinnerDataV1(@Json(name = "size") val size: SizeEnum, @Json(name = "text") val text: CookbookTextDataV2? = null) {

    @JsonClass(generateAdapter = false)
    enum class SizeEnum(val value: String) {
        @Json(name = "small")
        SMALL("small"),
        @Json(name = "medium")
        MEDIUM("medium"),
        @Json(name = "large")
        LARGE("large"),
        @Json(name = "extraLarge")
        EXTRALARGE("extraLarge")
    }
}
