package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only borderColor is optional; the other five must appear, so this model's adapter needs the
 * defaults mask for one parameter only.
 */
@JsonClass(generateAdapter = true)
data class CookbookBadgeDataV1(
  @JsonName(name = "background_color")
  val backgroundColor: CookbookColorDataV1,
  @JsonName(name = "corner_style")
  val cornerStyle: CornerStyleEnum,
  @JsonName(name = "plain_text")
  val plainText: String,
  @JsonName(name = "style")
  val style: StyleEnum,
  @JsonName(name = "text_color")
  val textColor: CookbookColorDataV1,
  @JsonName(name = "border_color")
  val borderColor: CookbookColorDataV1? = null
) {
  /**
   * The two values name how corners are drawn; any other string fails to parse.
   */
  @JsonClass(generateAdapter = false)
  enum class CornerStyleEnum(
    val `value`: String
  ) {
    @JsonName(name = "rounded")
    ROUNDED("rounded"),
    @JsonName(name = "circular")
    CIRCULAR("circular"),
  }

  /**
   * Only two sizes are accepted, unlike the five of CookbookAvatarDataV1.SizeEnum.
   */
  @JsonClass(generateAdapter = false)
  enum class StyleEnum(
    val `value`: String
  ) {
    @JsonName(name = "large")
    LARGE("large"),
    @JsonName(name = "small")
    SMALL("small"),
  }
}
