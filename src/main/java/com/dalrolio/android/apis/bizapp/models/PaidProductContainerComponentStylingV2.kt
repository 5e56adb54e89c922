package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The styling properties used by a container component.
 *
 * @param borderType One of `solid`, `dashed`, `none`.
 * @param backgroundColor Background color for container.
 * @param borderColor Color for the container border.
 */
@JsonClass(generateAdapter = true)
public data class PaidProductContainerComponentStylingV2(
  @Json(name = "border_type")
  public val borderType: BorderTypeEnum,
  @Json(name = "background_color")
  public val backgroundColor: UserInterfaceColor? = null,
  @Json(name = "border_color")
  public val borderColor: UserInterfaceColor? = null,
  @Json(name = "title_badge")
  public val titleBadge: GenericJsonComponentDataV1? = null,
) {
  /**
   * No adapter is generated; the JsonName values on each constant give the wire strings.
   */
  @JsonClass(generateAdapter = false)
  public enum class BorderTypeEnum(
    public val `value`: String,
  ) {
    /**
     * The wire name must match the value string; changing one without the other makes reading and
     * writing disagree.
     */
    @Json(name = "solid")
    SOLID("solid"),
    @Json(name = "dashed")
    DASHED("dashed"),
    @Json(name = "none")
    NONE("none"),
  }
}
