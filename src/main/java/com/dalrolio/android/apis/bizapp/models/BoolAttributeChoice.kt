package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Every property is optional, so an empty JSON object parses to an instance with all nulls.
 */
@e(generateAdapter = true)
data class BoolAttributeChoice(
    @c(name = "alias")
    val alias: String? = null,
    @c(name = "display_icon")
    val displayIcon: String? = null,
    @c(name = "display_text")
    val displayText: String? = null,
    @c(name = "group")
    val group: String? = null,
    @c(name = "input_type")
    val inputType: InputTypeEnum? = null,
    @c(name = "value")
    val value: Boolean? = null
) {
    /**
     * Each constant's JSON name matches its value string, and an adapter is not generated for this
     * enum.
     */
    @e(generateAdapter = false)
    enum class InputTypeEnum(val value: String) {
        @c(name = "MULTI")
        MULTI("MULTI"),
        @c(name = "SINGLE")
        SINGLE("SINGLE"),
        @c(name = "BOOL")
        BOOL("BOOL")
    }
}
