package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only value is required; every other property defaults to null when absent from the JSON.
 */
@JsonClass(generateAdapter = true)
public data class MultiAttributeChoice(
    @JsonName(name = "value")
    public val `value`: List<String>,
    @JsonName(name = "alias")
    public val alias: String? = null,
    @JsonName(name = "display_icon")
    public val displayIcon: String? = null,
    @JsonName(name = "display_text")
    public val displayText: String? = null,
    @JsonName(name = "group")
    public val group: String? = null,
    @JsonName(name = "input_type")
    public val inputType: InputTypeEnum? = null,
    @JsonName(name = "possible_values")
    public val possibleValues: List<AttributeValue>? = null
) {
    /**
     * No adapter is generated for this enum; each constant's JsonName and value equal its own
     * name, so the wire strings are exactly MULTI, SINGLE and BOOL.
     */
    @JsonClass(generateAdapter = false)
    public enum class InputTypeEnum(
        public val `value`: String
    ) {
        @JsonName(name = "MULTI")
        MULTI("MULTI"),
        @JsonName(name = "SINGLE")
        SINGLE("SINGLE"),
        @JsonName(name = "BOOL")
        BOOL("BOOL"),
    }
}
