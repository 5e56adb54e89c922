/*
 * Holds the styling of a paid product container: a required border type plus optional background
 * color, border color and title badge, each defaulting to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class PaidProductContainerComponentStyling(
  @Json(name = "border_type")
  public val borderType: BorderTypeEnum,
  @Json(name = "background_color")
  public val backgroundColor: UserInterfaceColor? = null,
  @Json(name = "border_color")
  public val borderColor: UserInterfaceColor? = null,
  @Json(name = "title_badge")
  public val titleBadge: UserInterfaceItemBadge? = null,
) {
  @JsonClass(generateAdapter = false)
  public enum class BorderTypeEnum(public val `value`: String) {
    @Json(name = "solid")
    SOLID("solid"),
    @Json(name = "dashed")
    DASHED("dashed"),
    @Json(name = "none")
    NONE("none"),
  }
}
