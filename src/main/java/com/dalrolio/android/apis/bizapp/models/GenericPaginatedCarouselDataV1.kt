package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The first six fields are required; card_shadow and viewed_actions default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class GenericPaginatedCarouselDataV1(
  /**
   * The card_corner_radius field describes the radius of every carousel card's corners.
   */
  @field:Json(name = "card_corner_radius")
  val cardCornerRadius: Int,
  /**
   * The components field describes a collection of GenericVerticalContainerData components.
   */
  @field:Json(name = "components")
  val components: List<GenericVerticalContainerDataV1>,
  /**
   * The content_mode field determines how the content inside a card should be presented when it
   * is too large for the card's space.
   */
  @field:Json(name = "content_mode")
  val contentMode: ContentModeEnum,
  /**
   * The inter_item_spacing field describes the spacing between the cards in the carousel.
   */
  @field:Json(name = "inter_item_spacing")
  val interItemSpacing: Int,
  /**
   * The padding field describes padding values for the carousel.
   */
  @field:Json(name = "padding")
  val padding: PaddingDataV1,
  /**
   * The peek_width field describes the amount of preview shown on both sides of the carousel.
   */
  @field:Json(name = "peek_width")
  val peekWidth: Int,
  /**
   * The card_shadow field describes the shadow the carousel cards should have.
   */
  @field:Json(name = "card_shadow")
  val cardShadow: CardShadowV1? = null,
  /**
   * The viewed_actions field accepts an array of actions to execute when the carousel is viewed.
   */
  @field:Json(name = "viewed_actions")
  val viewedActions: List<GenericAction>? = null
) {
  /**
   * content_mode field values.
   */
  @JsonClass(generateAdapter = false)
  enum class ContentModeEnum(
    val `value`: String
  ) {
    /**
     * The Json name maps the wire string to the constant; value holds the same string for code
     * that needs the raw form.
     */
    @Json(name = "center")
    CENTER("center"),
    @Json(name = "fill")
    FILL("fill")
  }
}
