package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All four fields are optional and default to null, so an empty JSON object yields an instance
 * with every field null.
 */
@JsonClass(generateAdapter = true)
data class GenericVisualizationAxisDataV1 (
      /* The color of the axis */
      @Json(name = "color") val color: CookbookColorDataV1? = null,
      /* The position of the axis label on the chart */
      @Json(name = "display_position") val displayPosition: DisplayPositionEnum? = null,
      /* The example label for the axis */
      @Json(name = "example_label") val exampleLabel: CookbookTextDataV1? = null,
      /* The number of labels to display on the axis */
      @Json(name = "label_count") val labelCount: Int? = null 
) {
    /**
     * The position of the axis label on the chart
     * Values: top,bottom,left,right
     */
    @JsonClass(generateAdapter = false)
    enum class DisplayPositionEnum(val value: String) {
        /**
         * The name in the annotation is the wire value; it is kept in step with value so both map
         * to the same string.
         */
        @Json(name = "top") TOP("top"),
        @Json(name = "bottom") BOTTOM("bottom"),
        @Json(name = "left") LEFT("left"),
        @Json(name = "right") RIGHT("right");
    }
}
