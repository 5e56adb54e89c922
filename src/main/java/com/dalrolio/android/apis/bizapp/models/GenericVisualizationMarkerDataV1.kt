/*
 * Models an example marker: optional colors, radius, label and a line style. Every field defaults
 * to null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Represents an example marker of a generic visualization.
 */
@JsonClass(generateAdapter = true)
public data class GenericVisualizationMarkerDataV1(
  @Json(name = "circle_color")
  public val circleColor: CookbookColorDataV1? = null,
  @Json(name = "circle_radius")
  public val circleRadius: Int? = null,
  @Json(name = "color")
  public val color: CookbookColorDataV1? = null,
  @Json(name = "example_label")
  public val exampleLabel: CookbookTextDataV1? = null,
  @Json(name = "marker_type")
  public val markerType: MarkerTypeEnum? = null,
) {
  @JsonClass(generateAdapter = false)
  public enum class MarkerTypeEnum(
    public val `value`: String,
  ) {
    @Json(name = "solid_line")
    SOLID_LINE("solid_line"),
    @Json(name = "dashed_line")
    DASHED_LINE("dashed_line"),
    @Json(name = "dotted_line")
    DOTTED_LINE("dotted_line"),
    @Json(name = "hidden")
    HIDDEN("hidden"),
    @Json(name = "bubble")
    BUBBLE("bubble"),
  }
}
