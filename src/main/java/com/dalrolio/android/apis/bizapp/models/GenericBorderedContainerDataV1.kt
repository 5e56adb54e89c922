/*
 * Describes a bordered container of nested components for Moshi: border radius, style, width and
 * the component list must be present, while colors, display condition, margin, padding, top badge
 * and viewed actions default to null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GenericBorderedContainerDataV1(
    @Json(name = "border_radius") public val borderRadius: Float,
    @Json(name = "border_style") public val borderStyle: BorderStyleEnum,
    @Json(name = "border_width") public val borderWidth: Float,
    @Json(name = "components") public val components: List<GenericComponent>,
    @Json(name = "background_color") public val backgroundColor: CookbookColorDataV2? = null,
    @Json(name = "border_color") public val borderColor: CookbookColorDataV2? = null,
    @Json(name = "display_condition") public val displayCondition: GenericPropertyArgument? =
        null,
    @Json(name = "margin") public val margin: MarginDataV1? = null,
    @Json(name = "padding") public val padding: PaddingDataV1? = null,
    @Json(name = "top_badge") public val topBadge: GenericBadgeDataV1? = null,
    @Json(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null
) {
  /**
   * No adapter is generated for this enum; the Json annotations give the JSON strings none, dashed
   * and solid, which also match each constant's value.
   */
  @JsonClass(generateAdapter = false)
  public enum class BorderStyleEnum(
    public val `value`: String
  ) {
    @Json(name = "none")
    NONE("none"),
    @Json(name = "dashed")
    DASHED("dashed"),
    @Json(name = "solid")
    SOLID("solid"),
  }
}
