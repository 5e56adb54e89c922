package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Represents an example marker of a generic visualization.
 */
@JsonClass(generateAdapter = true)
public data class GenericVisualizationMarkerDataV1(
  @JsonName(name = "circle_color")
  public val circleColor: CookbookColorDataV1? = null,
  @JsonName(name = "circle_radius")
  public val circleRadius: Int? = null,
  @JsonName(name = "color")
  public val color: CookbookColorDataV1? = null,
  @JsonName(name = "example_label")
  public val exampleLabel: CookbookTextDataV1? = null,
  @JsonName(name = "marker_type")
  public val markerType: MarkerTypeEnum? = null,
) {
  /**
   * Enum values are matched by their JsonName, so the wire strings must stay equal to the value
   * field used elsewhere.
   */
  @JsonClass(generateAdapter = false)
  public enum class MarkerTypeEnum(
    public val `value`: String,
  ) {
    @JsonName(name = "solid_line")
    SOLID_LINE("solid_line"),
    @JsonName(name = "dashed_line")
    DASHED_LINE("dashed_line"),
    @JsonName(name = "dotted_line")
    DOTTED_LINE("dotted_line"),
    @JsonName(name = "hidden")
    HIDDEN("hidden"),
    @JsonName(name = "bubble")
    BUBBLE("bubble"),
  }
}
