/*
 * Uses the horizontal bar layout. After the base class has set up the chart, it gives the chart a
 * ChaosChartRenderer built from that chart's animator and viewport handler, so this step must
 * follow super.onCreateView.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.chart

import android.view.View
import android.view.ViewGroup
import com.dalrolio.android.R
import com.dalrolio.android.chaoschartviews.ChaosChartRenderer

class ChaosHorizontalBarChartComponentViewHolder : ChaosBarChartComponentViewHolder() {
    override val layoutId: Int = R.layout.view_chaos_chart_horizontal_bar_component

    override fun onCreateView(parent: ViewGroup): View {
        val view = super.onCreateView(parent)
        chart.q = ChaosChartRenderer(
                chart = chart,
                animator = chart.animator,
                viewPortHandler = chart.viewPortHandler
        )
        return view
    }
}
