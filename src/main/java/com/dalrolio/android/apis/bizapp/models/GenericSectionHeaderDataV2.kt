package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only title is required; every other property defaults to null when its key is absent from the
 * JSON.
 */
@JsonClass(generateAdapter = true)
public data class GenericSectionHeaderDataV2(
  @JsonName(name = "title")
  public val title: CookbookTextDataV1,
  @JsonName(name = "background_color")
  public val backgroundColor: CookbookColorDataV1? = null,
  @JsonName(name = "tapped_actions")
  public val tappedActions: List<GenericAction>? = null,
  @JsonName(name = "title_trailing_badge")
  public val titleTrailingBadge: GenericBadgeDataV1? = null,
  @JsonName(name = "title_trailing_icon")
  public val titleTrailingIcon: CookbookIconDataV1? = null,
  @JsonName(name = "title_trailing_icon_tapped_actions")
  public val titleTrailingIconTappedActions: List<GenericAction>? = null,
  @JsonName(name = "trailing_icon")
  public val trailingIcon: CookbookIconDataV1? = null,
  @JsonName(name = "trailing_icon_label")
  public val trailingIconLabel: CookbookTextDataV1? = null,
  @JsonName(name = "viewed_actions")
  public val viewedActions: List<GenericAction>? = null,
)
