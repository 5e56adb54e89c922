package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * chartType has no default and is not nullable, so JSON without chart_type cannot build this
 * class.
 */
@e(generateAdapter = true)
data class GenericVisualizationDataV1(
      /* The chart type. */
      @c(name = "chart_type") val chartType: ChartTypeEnum,
      /* The URL that points to where the dataset can be found. */
      @c(name = "dataset_url") val datasetUrl: String? = null,
      /* The dimensions of the chart */
      @c(name = "dimensions") val dimensions: DimensionsV1? = null,
      /* The dynamic dataset of the chart */
      @c(name = "dynamic_dataset") val dynamicDataset: GenericProperty? = null,
      /* The example marker of the chart */
      @c(name = "example_marker") val exampleMarker: GenericVisualizationMarkerDataV1? =
      null,
      /* Indicates whether the visualization supports user interaction. */
      @c(name = "is_interactive") val isInteractive: Boolean? = null,
      /* Indicates whether the title uses the compact format. */
      @c(name = "is_title_compact_format") val isTitleCompactFormat: Boolean? = null,
      /* The subtitle text */
      @c(name = "subtitle") val subtitle: CookbookTextDataV1? = null,
      /* List of actions that should be fired when we get tapped */
      @c(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
      /* The title text */
      @c(name = "title") val title: CookbookTextDataV1? = null,
      /* List of actions that should be fired when we are viewed */
      @c(name = "viewed_actions") val viewedActions: List<GenericAction>? = null,
      /* The x axis. */
      @c(name = "x_axis") val xAxis: GenericVisualizationAxisDataV1? = null,
      /* The y axis. */
      @c(name = "y_axis") val yAxis: GenericVisualizationAxisDataV1? = null
) {
    /**
     * The chart type.
     * Values: line,bar,stacked-bar
     */
    @e(generateAdapter = false)
    enum class ChartTypeEnum(val value: String) {
        /* A line chart */
        @c(name = "line") LINE("line"),
        /* A bar chart */
        @c(name = "bar") BAR("bar"),
        /* A stacked bar chart */
        @c(name = "stacked-bar") STACKEDMINUSBAR("stacked-bar");
    }
}
