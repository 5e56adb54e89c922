package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * chartType has no default and is not nullable, so JSON without chart_type cannot build this
 * class.
 */
@JsonClass(generateAdapter = true)
data class GenericVisualizationDataV1(
      /* The chart type. */
      @Json(name = "chart_type") val chartType: ChartTypeEnum,
      /* The URL that points to where the dataset can be found. */
      @Json(name = "dataset_url") val datasetUrl: String? = null,
      /* The dimensions of the chart */
      @Json(name = "dimensions") val dimensions: DimensionsV1? = null,
      /* The dynamic dataset of the chart */
      @Json(name = "dynamic_dataset") val dynamicDataset: GenericProperty? = null,
      /* The example marker of the chart */
      @Json(name = "example_marker") val exampleMarker: GenericVisualizationMarkerDataV1? =
      null,
      /* Indicates whether the visualization supports user interaction. */
      @Json(name = "is_interactive") val isInteractive: Boolean? = null,
      /* Indicates whether the title uses the compact format. */
      @Json(name = "is_title_compact_format") val isTitleCompactFormat: Boolean? = null,
      /* The subtitle text */
      @Json(name = "subtitle") val subtitle: CookbookTextDataV1? = null,
      /* List of actions that should be fired when we get tapped */
      @Json(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
      /* The title text */
      @Json(name = "title") val title: CookbookTextDataV1? = null,
      /* List of actions that should be fired when we are viewed */
      @Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null,
      /* The x axis. */
      @Json(name = "x_axis") val xAxis: GenericVisualizationAxisDataV1? = null,
      /* The y axis. */
      @Json(name = "y_axis") val yAxis: GenericVisualizationAxisDataV1? = null
) {
    /**
     * The chart type.
     * Values: line,bar,stacked-bar
     */
    @JsonClass(generateAdapter = false)
    enum class ChartTypeEnum(val value: String) {
        /* A line chart */
        @Json(name = "line") LINE("line"),
        /* A bar chart */
        @Json(name = "bar") BAR("bar"),
        /* A stacked bar chart */
        @Json(name = "stacked-bar") STACKEDMINUSBAR("stacked-bar");
    }
}
