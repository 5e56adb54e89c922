/*
 * Declares the button model that Moshi maps from JSON, in which size, text and type are required
 * and both icons and the layout direction default to null when absent. Each nested enum pairs a
 * wire string with its constant.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * generateAdapter = true has Moshi's code generator supply CookbookButtonDataV1JsonAdapter for
 * this class.
 */
@JsonClass(generateAdapter = true)
public data class CookbookButtonDataV1(
  @Json(name = "size") public val size: SizeEnum,
  @Json(name = "text") public val text: String,
  @Json(name = "type") public val type: TypeEnum,
  @Json(name = "icon_end") public val iconEnd: CookbookIconDataV1? = null,
  @Json(name = "icon_start") public val iconStart: CookbookIconDataV1? = null,
  @Json(name = "layout_direction") public val layoutDirection: LayoutDirectionEnum? = null,
) {
  @JsonClass(generateAdapter = false)
  public enum class SizeEnum(public val `value`: String) {
    @Json(name = "standard")
    STANDARD(value = "standard"),
    @Json(name = "large")
    LARGE(value = "large"),
    @Json(name = "small")
    SMALL(value = "small"),
  }

  @JsonClass(generateAdapter = false)
  public enum class TypeEnum(public val `value`: String) {
    @Json(name = "primary")
    PRIMARY(value = "primary"),
    @Json(name = "secondary")
    SECONDARY(value = "secondary"),
    @Json(name = "secondary-biz")
    SECONDARYMINUSBIZ(value = "secondary-biz"),
    @Json(name = "secondary-dark")
    SECONDARYMINUSDARK(value = "secondary-dark"),
    @Json(name = "tertiary")
    TERTIARY(value = "tertiary"),
  }

  @JsonClass(generateAdapter = false)
  public enum class LayoutDirectionEnum(public val `value`: String) {
    @Json(name = "vertical")
    VERTICAL(value = "vertical"),
    @Json(name = "horizontal")
    HORIZONTAL(value = "horizontal"),
  }
}
