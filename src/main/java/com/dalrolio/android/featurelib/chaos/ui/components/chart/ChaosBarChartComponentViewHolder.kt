/*
 * Inflates a bar chart component, sets up the chart, legend, caption list and total text once,
 * then refills them from each element passed to bind. onCreateView must run before bind, because
 * bind writes to the views, marker and gesture listener it creates. bind must run before
 * onAttached, which reads the presenter and event bus that bind stores. The gesture listener and
 * bind both render the total from legendData, so the listener relies on bind having set it first.
 * Subclasses supply layoutId and may change the chart after super.onCreateView.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.chart

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.dalrolio.android.R
import com.dalrolio.android.axisformatters.YAxisValueFormatter
import com.dalrolio.android.componentcontrollers.CaptionComponentViewController
import com.dalrolio.android.chaoscharts.ChaosBarChartComponentPresenter
import com.dalrolio.android.chaoscharts.ChaosBarChartElement
import com.dalrolio.android.chaoscharts.ChaosChartColors
import com.dalrolio.android.chaoscharts.ChaosChartTotal
import com.dalrolio.android.chaoscharts.ChaosChartTotals
import com.dalrolio.android.chaoscharts.ChaosChartViewBinder
import com.dalrolio.android.chaoscharts.ChaosLegendData
import com.dalrolio.android.chaoscharts.ChaosLegendItem
import com.dalrolio.android.chaoscharts.ChartAnimationHelper
import com.dalrolio.android.chaoschartviews.ChaosChartGestureListener
import com.dalrolio.android.chaoschartviews.ChaosChartLegendAdapter
import com.dalrolio.android.chaoschartviews.ChaosChartMarkerView
import com.dalrolio.android.chartdata.ChartBarDataSet
import com.dalrolio.android.chartformatters.DecimalAxisValueFormatter
import com.dalrolio.android.chartutils.ChartUtils
import com.dalrolio.android.colors.ColorResources
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.eventbus.EventBusProvider
import com.dalrolio.android.viewinflation.LayoutInflaterCompat
import io.reactivex.rxjava3.internal.functions.Functions
import java.lang.ref.WeakReference
import java.text.NumberFormat

abstract class ChaosBarChartComponentViewHolder : ComponentViewHolder<ChaosBarChartComponentPresenter, ChaosBarChartElement>() {
    /**
     * Layout inflated by onCreateView; it must contain the total text, caption list, legend list
     * and bar chart ids looked up there.
     */
    abstract val layoutId: Int

    /**
     * Not private, so subclasses can change the chart after super.onCreateView returns.
     */
    lateinit var chart: BarChart

    private lateinit var totalTextView: CookbookTextView

    private lateinit var captionRecyclerView: RecyclerView
    private lateinit var captionComponentViewController: CaptionComponentViewController

    private lateinit var legendRecyclerView: RecyclerView
    private val legendAdapter = ChaosChartLegendAdapter()

    private lateinit var chartMarkerView: ChaosChartMarkerView
    private lateinit var onChaosChartGestureListener: ChaosChartGestureListener

    /**
     * Presenter from the latest bind; onAttached subscribes through it and both attach callbacks
     * dispose it.
     */
    private lateinit var component: ChaosBarChartComponentPresenter

    private lateinit var eventBus: EventBusProvider

    /**
     * Set in bind and read both there and by the gesture listener to sum the total.
     */
    private lateinit var legendData: ChaosLegendData

    /**
     * These stay hidden until bind copies the model's options; updateLegend reads showLegend, so
     * it gives correct visibility only after bind.
     */
    private var showLegend = false
    private var totalDisplayOption: TotalDisplayOption = TotalDisplayOption.HIDE
    private var totalCaptionDisplayOption: TotalCaptionDisplayOption = TotalCaptionDisplayOption.HIDE

    /**
     * One default-locale number format is shared by every total text rendering.
     */
    private val numberFormat: NumberFormat = NumberFormat.getNumberInstance()

    override fun onCreateView(parent: ViewGroup): View {
        val rootView = LayoutInflaterCompat.inflate(parent, layoutId, parent, false) as View

        this.totalTextView = rootView.findViewById(R.id.total_text_view)

        this.captionRecyclerView = rootView.findViewById(R.id.caption_recycler_view)
        this.captionComponentViewController = CaptionComponentViewController(captionRecyclerView)

        legendRecyclerView = rootView.findViewById<RecyclerView>(R.id.legend_recycler_view).apply {
            adapter = legendAdapter
            // Two columns that do not scroll vertically.
            layoutManager = ChaosChartLegendLayoutManager()
        }

        this.chart = rootView.findViewById<BarChart>(R.id.bar_chart_view).apply {
            k.a = false
            j = null
            I = false
            J = false

            h.apply {
                r = false
                s = true
                f(7)
                F = XAxis.XAxisPosition.BOTTOM
                j = ChartUtils.dpToPx(1f)
                i_3 = ColorResources.getColor(context, R.color.black_extra_light_interface_v2)
            }

            N.apply {
                a = false
                e(0f)
            }

            O.apply {
                f(6)
                g = ColorResources.getColor(context, R.color.gray_light_interface)
                i_3 = ColorResources.getColor(context, R.color.transparent)
                e(0f)
                f = YAxisValueFormatter()
            }

            // The marker holds the chart only through a WeakReference, so it keeps no strong
            // reference back to the chart that holds it.
            chartMarkerView = ChaosChartMarkerView(context).also { it.chartReference = WeakReference(this) }
            B = chartMarkerView

            // Each gesture re-renders the total text from the summed legend entries with the same
            // arguments bind uses, so the text returns to the full total.
            onChaosChartGestureListener = ChaosChartGestureListener {
                ChaosChartViewBinder.bindTotalText(
                        totalTextView,
                        numberFormat,
                        totalDisplayOption,
                        ChaosChartTotal(false, ChaosChartTotals.sum(legendData.entries))
                )
            }.also { it.chartReference = WeakReference(this) }
            o = onChaosChartGestureListener
        }

        return rootView
    }

    /**
     * Grouped models give every data set one shared color list and skip groupBars. Other models
     * color each set by its label and index and call groupBars only when there is more than one
     * set.
     */
    final override fun bind(presenter: ChaosBarChartComponentPresenter, element: ChaosBarChartElement) {
        this.component = presenter
        val model = element.model
        val isMultipleSets = model.isGroupedStyle
        val chartColorGroup = element.chartColorGroup
        val sourceData = element.sourceData
        val chartLegendData = element.chartLegendData

        if (isMultipleSets) {
            // Grouped charts pass 0.05f to the animation helper, other charts 0f.
            ChartAnimationHelper.animateChart(chart, chartLegendData.componentReferenceType, 0.05f)

            // Keys are set keys followed by series name keys with duplicates removed, e.g. [A, B]
            // + [B, C] gives [A, B, C]. Every ChartBarDataSet gets this same list, which matches
            // the legend colors built below; other data set types keep their colors.
            for (dataSet in sourceData.dataSets) {
                (dataSet as? ChartBarDataSet)?.colors = ChaosChartColors.getColorResources(
                        (chartLegendData.sets.keys + chartLegendData.seriesNames.keys)
                                .distinct()
                                .toList(),
                        chartColorGroup
                ).map { ColorResources.getColor(chart.context, it) }
            }

            // Data is handed to the chart only after its sets are colored.
            chart.t(sourceData)
        } else {
            ChartAnimationHelper.animateChart(chart, chartLegendData.componentReferenceType, 0f)

            sourceData.dataSets.forEachIndexed { index, dataSet ->
                (dataSet as? ChartBarDataSet)?.apply {
                    // The index is the set's position in dataSets, so the second set gets index 1.
                    val color = ColorResources.getColor(chart.context, ChaosChartColors.getColorResource(label, chartColorGroup, index))
                    setColor(color)
                }
            }

            chart.t(sourceData)

            // Place the bars of every data set side by side
            if (sourceData.dataSetCount > 1) {
                // Grouping starts at the data's smallest x value, with zero space between groups
                // and between bars.
                chart.groupBars(sourceData.xMin, 0f, 0f)
            }
        }

        chart.G0 = true

        chart.h.apply {
            val xAxisLabels = element.xAxisLabels
            // With no labels, a new DecimalAxisValueFormatter is made on each bind; otherwise the
            // element's labels object is the formatter.
            if (xAxisLabels == null) {
                f = DecimalAxisValueFormatter(m)
            } else {
                f = xAxisLabels
            }
        }

        chartMarkerView.apply {
            markerHelper = element.markerHelper
            showSelectedValueForChaosDataSets = chartLegendData.componentReferenceType.shouldShowSelectedValue()
            // Number of distinct grouped-value keys; three groups give 3.
            chartSetSize = chartLegendData.groupedValues.keys.size
        }

        // Replaced on every bind, so gestures post to the current presenter's event bus.
        onChaosChartGestureListener.eventBus = presenter.dependencies.eventBus
        chart.i_3 = model.showValuesAboveBars

        val animationSetting = model.animationSetting
        chart.O.a = animationSetting
        chart.h.a = animationSetting

        legendData = chartLegendData.legendData

        // Same key order as the grouped coloring above, so each legend color lines up with the bar
        // color of the same key.
        val colorIndexes = (chartLegendData.sets.keys + chartLegendData.seriesNames.keys).distinct().toList()
        val colors = ChaosChartColors.getColorResources(colorIndexes, chartColorGroup)
                .map { ColorResources.getColor(chart.context, it) }
        legendAdapter.colors = colors

        // Stored before the total, caption and legend updates below, which read them.
        showLegend = model.showLegend
        totalDisplayOption = model.totalDisplayOption
        totalCaptionDisplayOption = model.totalCaptionDisplayOption

        // update content
        totalTextView.let {
            ChaosChartViewBinder.bindTotalText(
                    it,
                    numberFormat,
                    totalDisplayOption,
                    ChaosChartTotal(false, ChaosChartTotals.sum(legendData.entries))
            )
        }

        captionRecyclerView.let {
            ChaosChartViewBinder.bindCaptions(
                    it,
                    totalCaptionDisplayOption,
                    false
            )
        }

        // Cleared first, so captions from an earlier element do not remain when this model has no
        // totalCaption.
        captionComponentViewController.clear()
        model.totalCaption?.let {
            captionComponentViewController.addComponents(it.elements)
        }

        presenter.updateState(element.state)

        // Runs after showLegend is set, so visibility follows this model.
        updateLegend(legendData.leftLabelElements)

        // onAttached reads the schedulers from this field, so bind must precede attach.
        eventBus = presenter.dependencies.eventBus
    }

    final override fun onAttached() {
        component.dispose()
        // Each click emits a presenter and data pair that is passed to onSeeAllClick. Subscription
        // runs on the bus's subscribe scheduler and the handler runs on its observe scheduler. The
        // error and completion callbacks do nothing.
        component.disposables.add(
            chartMarkerView.manageSelectedValuesClick
                .subscribeOn(eventBus.schedulers.subscribeOnScheduler())
                .observeOn(eventBus.schedulers.observeOnScheduler())
                .subscribe(
                    { (presenter, data) ->
                        component.onSeeAllClick(presenter, data)
                    },
                    { },
                    Functions.EMPTY_ACTION
                )
        )
    }

    final override fun onDetached() {
        component.dispose()
    }

    /**
     * A null list becomes empty. The legend shows only when enabled and holding at least two
     * items, so one item or none sets it to GONE.
     */
    fun updateLegend(items: List<ChaosLegendItem?>?) {
        legendAdapter.updateItems(items.orEmpty())
        legendRecyclerView.visibility = if (showLegend && legendAdapter.itemCount > 1) View.VISIBLE else View.GONE
    }
}
