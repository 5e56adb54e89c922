/*
 * Describes a badge with required text, style, corner style, background color and text color, plus
 * an optional border color that defaults to null. Each property maps to the snake_case key in its
 * @Json annotation.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CookbookBadgeDataV1(
  @Json(name = "background_color")
  val backgroundColor: CookbookColorDataV1,
  @Json(name = "corner_style")
  val cornerStyle: CornerStyleEnum,
  @Json(name = "plain_text")
  val plainText: String,
  @Json(name = "style")
  val style: StyleEnum,
  @Json(name = "text_color")
  val textColor: CookbookColorDataV1,
  @Json(name = "border_color")
  val borderColor: CookbookColorDataV1? = null
) {
  @JsonClass(generateAdapter = false)
  enum class CornerStyleEnum(
    val `value`: String
  ) {
    @Json(name = "rounded")
    ROUNDED("rounded"),
    @Json(name = "circular")
    CIRCULAR("circular"),
  }

  @JsonClass(generateAdapter = false)
  enum class StyleEnum(
    val `value`: String
  ) {
    @Json(name = "large")
    LARGE("large"),
    @Json(name = "small")
    SMALL("small"),
  }
}
