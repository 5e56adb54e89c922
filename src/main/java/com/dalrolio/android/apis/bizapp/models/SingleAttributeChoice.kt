/*
 * Describes one attribute choice with seven optional fields, all defaulting to null. These include
 * a list of AttributeValue entries and an input type taken from the nested enum.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class SingleAttributeChoice(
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
    @Json(name = "possible_values")
    val possibleValues: List<AttributeValue>? = null,
    @Json(name = "value")
    val value: String? = null,
) {
  @JsonClass(generateAdapter = false)
  public enum class InputTypeEnum(
    public val `value`: String,
  ) {
    @Json(name = "MULTI")
    MULTI("MULTI"),
    @Json(name = "SINGLE")
    SINGLE("SINGLE"),
    @Json(name = "BOOL")
    BOOL("BOOL"),
  }
}
