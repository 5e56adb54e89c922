package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A badge data model for Cookbook badges.
 *
 * @param backgroundColor The background color of the badge.
 * @param cornerStyle The corner style of the badge.
 * @param plainText The text that the badge will display.
 * @param style Defines the style of the badge: <code>extra_small</code>, <code>small</code>,
 * <code>medium</code> or <code>large</code>.
 * @param textColor The text color of the badge.
 * @param borderColor The border color of the badge.
 */
@JsonClass(generateAdapter = true)
data class CookbookBadgeDataV3(
  @Json(name = "background_color")
  val backgroundColor: CookbookColorDataV2,
  @Json(name = "corner_style")
  val cornerStyle: CookbookBadgeDataV3.CornerStyleEnum,
  /**
   * The text that the badge will display.
   */
  @Json(name = "plain_text")
  val plainText: String,
  /**
   * Defines the style of the badge: `extra_small`, `small`, `medium` or `large`.
   */
  @Json(name = "style")
  val style: CookbookBadgeDataV3.StyleEnum,
  @Json(name = "text_color")
  val textColor: CookbookColorDataV2,
  @Json(name = "border_color")
  val borderColor: CookbookColorDataV2? = null
) {
  /**
   * The corner style of the badge.
   */
  @JsonClass(generateAdapter = false)
  enum class CornerStyleEnum(
    val `value`: String
  ) {
    /**
     * JsonName gives the wire string used for each constant; it matches the value property, so the
     * two must be changed together.
     */
    @Json(name = "rounded")
    ROUNDED("rounded"),
    @Json(name = "standard")
    STANDARD("standard");
  }

  /**
   * Defines the style of the badge: `extra_small`, `small`, `medium` or `large`.
   */
  @JsonClass(generateAdapter = false)
  enum class StyleEnum(
    val `value`: String
  ) {
    /**
     * Constants are listed alphabetically, not by size, so ordinal order does not match badge
     * size.
     */
    @Json(name = "extra_small")
    EXTRA_SMALL("extra_small"),
    @Json(name = "large")
    LARGE("large"),
    @Json(name = "medium")
    MEDIUM("medium"),
    @Json(name = "small")
    SMALL("small");
  }
}
