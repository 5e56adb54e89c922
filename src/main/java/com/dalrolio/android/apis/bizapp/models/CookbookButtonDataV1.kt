package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Button model; size, text and type are required, and the icon and layout fields default to null
 * when absent from JSON.
 */
@JsonClass(generateAdapter = true)
public data class CookbookButtonDataV1(
  @JsonName(name = "size") public val size: SizeEnum,
  @JsonName(name = "text") public val text: String,
  @JsonName(name = "type") public val type: TypeEnum,
  @JsonName(name = "icon_end") public val iconEnd: CookbookIconDataV1? = null,
  @JsonName(name = "icon_start") public val iconStart: CookbookIconDataV1? = null,
  @JsonName(name = "layout_direction") public val layoutDirection: LayoutDirectionEnum? = null,
) {
  /**
   * Moshi uses the JsonName on each constant for the wire value, so the name and value strings
   * must stay equal.
   */
  @JsonClass(generateAdapter = false)
  public enum class SizeEnum(public val `value`: String) {
    @JsonName(name = "standard")
    STANDARD(value = "standard"),
    @JsonName(name = "large")
    LARGE(value = "large"),
    @JsonName(name = "small")
    SMALL(value = "small"),
  }

  @JsonClass(generateAdapter = false)
  public enum class TypeEnum(public val `value`: String) {
    @JsonName(name = "primary")
    PRIMARY(value = "primary"),
    @JsonName(name = "secondary")
    SECONDARY(value = "secondary"),
    /**
     * Wire names with a hyphen map to constants spelled with MINUS, since a hyphen cannot appear
     * in a Kotlin identifier.
     */
    @JsonName(name = "secondary-biz")
    SECONDARYMINUSBIZ(value = "secondary-biz"),
    @JsonName(name = "secondary-dark")
    SECONDARYMINUSDARK(value = "secondary-dark"),
    @JsonName(name = "tertiary")
    TERTIARY(value = "tertiary"),
  }

  @JsonClass(generateAdapter = false)
  public enum class LayoutDirectionEnum(public val `value`: String) {
    @JsonName(name = "vertical")
    VERTICAL(value = "vertical"),
    @JsonName(name = "horizontal")
    HORIZONTAL(value = "horizontal"),
  }
}
