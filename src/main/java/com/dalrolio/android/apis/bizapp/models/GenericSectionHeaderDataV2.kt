/*
 * Holds a section header's data, which Moshi reads and writes under the snake_case names in the
 * @Json annotations; only title is required, and every other property defaults to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * generateAdapter = true pairs this class with GenericSectionHeaderDataV2JsonAdapter, whose mask
 * bits follow this parameter order.
 */
@JsonClass(generateAdapter = true)
public data class GenericSectionHeaderDataV2(
  @Json(name = "title")
  public val title: CookbookTextDataV1,
  @Json(name = "background_color")
  public val backgroundColor: CookbookColorDataV1? = null,
  @Json(name = "tapped_actions")
  public val tappedActions: List<GenericAction>? = null,
  @Json(name = "title_trailing_badge")
  public val titleTrailingBadge: GenericBadgeDataV1? = null,
  @Json(name = "title_trailing_icon")
  public val titleTrailingIcon: CookbookIconDataV1? = null,
  @Json(name = "title_trailing_icon_tapped_actions")
  public val titleTrailingIconTappedActions: List<GenericAction>? = null,
  @Json(name = "trailing_icon")
  public val trailingIcon: CookbookIconDataV1? = null,
  @Json(name = "trailing_icon_label")
  public val trailingIconLabel: CookbookTextDataV1? = null,
  @Json(name = "viewed_actions")
  public val viewedActions: List<GenericAction>? = null,
)
