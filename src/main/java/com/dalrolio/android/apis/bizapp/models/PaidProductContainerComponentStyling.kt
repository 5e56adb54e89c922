package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only borderType is required; the colours and badge default to null when their keys are absent.
 */
@JsonClass(generateAdapter = true)
public data class PaidProductContainerComponentStyling(
  @JsonName(name = "border_type")
  public val borderType: BorderTypeEnum,
  @JsonName(name = "background_color")
  public val backgroundColor: UserInterfaceColor? = null,
  @JsonName(name = "border_color")
  public val borderColor: UserInterfaceColor? = null,
  @JsonName(name = "title_badge")
  public val titleBadge: UserInterfaceItemBadge? = null,
) {
  /**
   * No adapter is generated for this enum; the JsonName on each constant gives the string it maps
   * to in JSON.
   */
  @JsonClass(generateAdapter = false)
  public enum class BorderTypeEnum(public val `value`: String) {
    @JsonName(name = "solid")
    SOLID("solid"),
    @JsonName(name = "dashed")
    DASHED("dashed"),
    @JsonName(name = "none")
    NONE("none"),
  }
}
