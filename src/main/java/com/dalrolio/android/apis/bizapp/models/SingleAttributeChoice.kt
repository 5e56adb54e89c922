package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All seven fields are optional with null defaults, so an empty object decodes to all-null values.
 */
@JsonClass(generateAdapter = true)
public data class SingleAttributeChoice(
    @JsonName(name = "alias")
    val alias: String? = null,
    @JsonName(name = "display_icon")
    val displayIcon: String? = null,
    @JsonName(name = "display_text")
    val displayText: String? = null,
    @JsonName(name = "group")
    val group: String? = null,
    @JsonName(name = "input_type")
    val inputType: InputTypeEnum? = null,
    @JsonName(name = "possible_values")
    val possibleValues: List<AttributeValue>? = null,
    @JsonName(name = "value")
    val value: String? = null,
) {
  /**
   * No adapter is generated here; the names given on the constants are the strings the enum maps
   * to and from in JSON.
   */
  @JsonClass(generateAdapter = false)
  public enum class InputTypeEnum(
    public val `value`: String,
  ) {
    @JsonName(name = "MULTI")
    MULTI("MULTI"),
    @JsonName(name = "SINGLE")
    SINGLE("SINGLE"),
    @JsonName(name = "BOOL")
    BOOL("BOOL"),
  }
}
