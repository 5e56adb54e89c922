package com.dalrolio.android.featurelib.chaos.ui.components.chart

import com.dalrolio.android.R
import com.dalrolio.android.chaos.ChaosDataSet

object ChaosChartDefaults {
    @JvmField
    val colorIds: List<Int> = listOf(
        R.color.core_color_ui_blue_regular,
        R.color.core_color_ui_orange_regular,
        R.color.core_color_grayscale_black_light,
        R.color.core_color_ui_yellow_dark,
        R.color.core_color_ui_lime_regular,
        R.color.core_color_dark_teal_light,
        R.color.core_color_ui_purple_regular,
        R.color.core_color_ui_green_regular,
        R.color.core_color_grayscale_gray_light,
        R.color.core_color_grayscale_black_regular,
    )

    /**
     * Resolves a single color for [key] by:
     * 1. Looking up the key in the data set's ChaosData dict
     * 2. Positionally cycling through the dataset's dataItems
     * 3. Falling back to [colorIds] cycling
     */
    fun resolveColor(key: String, dataSet: ChaosDataSet?, index: Int): Int {
        val fromDict = dataSet?.let {
            val chaosData = it.chaosData
            val dataItem = chaosData?.get(key)
            // A dict that lacks this key is treated like no dict at all, so positional dataItems
            // are used.
            if (chaosData == null || dataItem == null) {
                // An empty list is treated as absent, so the modulo below never divides by zero.
                it.dataItems?.takeIf { it.isNotEmpty() }?.let { dataItems ->
                    dataItems[index % dataItems.size].color
                }
            } else {
                dataItem.color
            }
        }
        // The index wraps around the palette. For example, index 12 with 10 colors gives
        // colorIds[2]. A null dataSet always lands here.
        return fromDict ?: colorIds[index % colorIds.size]
    }

    /**
     * Resolves colors for an entire series by applying [resolveColor] to each entry.
     */
    fun resolveColors(series: List<String>, dataSet: ChaosDataSet?): ArrayList<Int> =
        ArrayList<Int>().apply {
            // The index is the position in the series, so repeated keys without a dict entry can
            // still get different colors.
            for ((i, key) in series.withIndex()) {
                add(resolveColor(key, dataSet, i))
            }
        }

    /**
     * Describes the shape of a chart line.
     */
    enum class ChartLineShape {
        SQUARE, CIRCLE, TRIANGLE, DIAMOND
    }
}
