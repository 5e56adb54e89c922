/*
 * Describes a choice whose only required property is value, a list of strings. Every other
 * property defaults to null when its key is absent, and input_type is limited to the three
 * InputTypeEnum names.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class MultiAttributeChoice(
    @Json(name = "value")
    public val `value`: List<String>,
    @Json(name = "alias")
    public val alias: String? = null,
    @Json(name = "display_icon")
    public val displayIcon: String? = null,
    @Json(name = "display_text")
    public val displayText: String? = null,
    @Json(name = "group")
    public val group: String? = null,
    @Json(name = "input_type")
    public val inputType: InputTypeEnum? = null,
    @Json(name = "possible_values")
    public val possibleValues: List<AttributeValue>? = null
) {
    @JsonClass(generateAdapter = false)
    public enum class InputTypeEnum(
        public val `value`: String
    ) {
        @Json(name = "MULTI")
        MULTI("MULTI"),
        @Json(name = "SINGLE")
        SINGLE("SINGLE"),
        @Json(name = "BOOL")
        BOOL("BOOL"),
    }
}
