package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * All four fields are optional and default to null, so an empty JSON object yields an instance
 * with every field null.
 */
@e(generateAdapter = true)
data class GenericVisualizationAxisDataV1 (
      /* The color of the axis */
      @c(name = "color") val color: CookbookColorDataV1? = null,
      /* The position of the axis label on the chart */
      @c(name = "display_position") val displayPosition: DisplayPositionEnum? = null,
      /* The example label for the axis */
      @c(name = "example_label") val exampleLabel: CookbookTextDataV1? = null,
      /* The number of labels to display on the axis */
      @c(name = "label_count") val labelCount: Int? = null 
) {
    /**
     * The position of the axis label on the chart
     * Values: top,bottom,left,right
     */
    @e(generateAdapter = false)
    enum class DisplayPositionEnum(val value: String) {
        /**
         * The name in the annotation is the wire value; it is kept in step with value so both map
         * to the same string.
         */
        @c(name = "top") TOP("top"),
        @c(name = "bottom") BOTTOM("bottom"),
        @c(name = "left") LEFT("left"),
        @c(name = "right") RIGHT("right");
    }
}
