/*
 * Describes one boolean attribute choice read from JSON; every property defaults to null, so any
 * key may be absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoolAttributeChoice(
    @Json(name = "alias")
    val alias: String? = null,
    @Json(name = "display_icon")
    val displayIcon: String? = null,
    @Json(name = "display_text")
    val displayText: String? = null,
    @Json(name = "group")
    val group: String? = null,
    @Json(name = "input_type")
    val inputType: InputTypeEnum? = null,
    @Json(name = "value")
    val value: Boolean? = null
) {
    @JsonClass(generateAdapter = false)
    enum class InputTypeEnum(val value: String) {
        @Json(name = "MULTI")
        MULTI("MULTI"),
        @Json(name = "SINGLE")
        SINGLE("SINGLE"),
        @Json(name = "BOOL")
        BOOL("BOOL")
    }
}
