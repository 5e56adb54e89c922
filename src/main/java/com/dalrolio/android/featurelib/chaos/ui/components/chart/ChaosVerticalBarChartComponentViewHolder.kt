/*
 * Reuses the bar chart holder's view setup and swaps in a vertical bar renderer once the chart has
 * been created.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.chart

import android.view.View
import android.view.ViewGroup
import com.dalrolio.android.R
import com.dalrolio.android.chaoschartviews.ChaosVerticalBarChartRenderer

class ChaosVerticalBarChartComponentViewHolder: ChaosBarChartComponentViewHolder() {
    override val layoutId: Int = R.layout.view_chaos_chart_vertical_bar_component

    override fun createView(parent: ViewGroup): View {
        return super.createView(parent).apply {
            // Replaces whatever renderer super.createView left on the chart.
            chart.renderer = with(chart) {
                ChaosVerticalBarChartRenderer(this, animator, viewPortHandler)
            }
        }
    }
}
