package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * The first four properties have no default, so their JSON keys must be present; the rest may be
 * omitted and default to null.
 */
@e(generateAdapter = true)
public data class GenericBorderedContainerDataV1(
    @c(name = "border_radius") public val borderRadius: Float,
    @c(name = "border_style") public val borderStyle: BorderStyleEnum,
    @c(name = "border_width") public val borderWidth: Float,
    @c(name = "components") public val components: List<GenericComponent>,
    @c(name = "background_color") public val backgroundColor: CookbookColorDataV2? = null,
    @c(name = "border_color") public val borderColor: CookbookColorDataV2? = null,
    @c(name = "display_condition") public val displayCondition: GenericPropertyArgument? =
        null,
    @c(name = "margin") public val margin: MarginDataV1? = null,
    @c(name = "padding") public val padding: PaddingDataV1? = null,
    @c(name = "top_badge") public val topBadge: GenericBadgeDataV1? = null,
    @c(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null
) {
  /**
   * No adapter is generated for this enum, so its constants are mapped by their name annotations.
   */
  @e(generateAdapter = false)
  public enum class BorderStyleEnum(
    public val `value`: String
  ) {
    /**
     * The wire value in the annotation and the value property are kept identical for each
     * constant.
     */
    @c(name = "none")
    NONE("none"),
    @c(name = "dashed")
    DASHED("dashed"),
    @c(name = "solid")
    SOLID("solid"),
  }
}
