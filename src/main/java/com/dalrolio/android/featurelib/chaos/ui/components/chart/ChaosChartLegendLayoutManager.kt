/*
 * Lays legend items out in two vertical staggered columns and stops the list scrolling vertically.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.chart

import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ChaosChartLegendLayoutManager : StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
    override fun canScrollVertically(): Boolean = false
}
