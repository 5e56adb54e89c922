/*
 * Renders one chart element as a line chart with a legend, a total label and a caption list,
 * inside a component view holder. createView inflates the layout once, wires up the legend and
 * caption lists, and configures the chart's axes, marker, renderer and gesture listener. bind
 * turns the element's series into line data sets. Stacked mode sums y values per x across series,
 * while the other mode draws error bands from upper and lower bounds, and both split a series
 * wherever x jumps by more than 1. bind also applies axis ranges, formatters, flags, the total and
 * the legend, and must run before subscribeToEvents, which reads the presenter and event bus that
 * bind stores.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.chart

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.DefaultFillFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.dalrolio.android.R
import com.dalrolio.android.componentcontrollers.CaptionComponentViewController
import com.dalrolio.android.chaoschart.ChaosChartColors
import com.dalrolio.android.chaoschart.ChaosChartDataSet
import com.dalrolio.android.chaoschart.ChaosChartElement
import com.dalrolio.android.chaoschart.ChaosChartErrorHandler
import com.dalrolio.android.chaoschart.ChaosChartLabelStyle
import com.dalrolio.android.chaoschart.ChaosChartLabels
import com.dalrolio.android.chaoschart.ChaosChartPresenter
import com.dalrolio.android.chaoschart.ChaosChartViewBinder
import com.dalrolio.android.chaoschart.ChaosLegendData
import com.dalrolio.android.chaoschart.ChaosLegendItem
import com.dalrolio.android.chaoschart.ChaosLegendShapeComparator
import com.dalrolio.android.chaoschart.ChaosLegendUtils
import com.dalrolio.android.chaoschartviews.ChaosChartGestureListener
import com.dalrolio.android.chaoschartviews.ChaosChartMarkerView
import com.dalrolio.android.chaoschartviews.ChaosChartRenderer
import com.dalrolio.android.chaoschartviews.ChaosLegendAdapter
import com.dalrolio.android.chaosstyle.ChaosChartStyle
import com.dalrolio.android.chartformatters.ChartValueFormatter
import com.dalrolio.android.community.chart.ChartDatasetShape
import com.dalrolio.android.componentbase.ChaosComponentViewHolder
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.eventbus.EventBusProvider
import java.text.NumberFormat

class ChaosLineChartComponentViewHolder : ChaosComponentViewHolder<ChaosChartPresenter, ChaosChartElement>() {

    /**
     * Set by bind; the gesture listener and both subscription methods read it, so none of them may
     * run before the first bind.
     */
    private lateinit var component: ChaosChartPresenter
    private lateinit var eventBus: EventBusProvider

    private lateinit var chart: LineChart
    private lateinit var legendRecyclerView: RecyclerView
    private lateinit var totalTextView: CookbookTextView
    private lateinit var captionRecyclerView: RecyclerView

    private lateinit var chartMarkerView: ChaosChartMarkerView

    private lateinit var captionComponentViewController: CaptionComponentViewController
    private val legendAdapter = ChaosLegendAdapter()

    private lateinit var onChaosChartGestureListener: ChaosChartGestureListener

    /**
     * These three are copied from the config on each bind; updateLegend reads legendVisible to
     * decide whether the legend list is shown.
     */
    private var legendVisible: Boolean = false
    private var totalDisplayOption: TotalDisplayOption = TotalDisplayOption.HIDE
    private var totalCaptionDisplayOption: TotalCaptionDisplayOption = TotalCaptionDisplayOption.HIDE

    private lateinit var legendData: ChaosLegendData

    /**
     * Locale-default number format handed to the total binder.
     */
    private val numberFormat = NumberFormat.getNumberInstance()

    override fun createView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_chaos_chart_line_component, parent, false) as View

        totalTextView = view.findViewById(R.id.total_text_view)

        captionRecyclerView = view.findViewById(R.id.caption_recycler_view)
        captionComponentViewController = CaptionComponentViewController(captionRecyclerView)

        legendRecyclerView = view.findViewById<RecyclerView>(R.id.legend_recycler_view).apply {
            adapter = legendAdapter
            layoutManager = ChaosChartLegendLayoutManager()
        }

        // The chart's own legend and description are turned off because legendRecyclerView draws
        // the legend; pinch scaling is off while touch stays on for highlighting.
        chart = view.findViewById<LineChart>(R.id.line_chart_view).apply {
            legend.isEnabled = false
            description = null
            setScaleEnabled(false)
            setTouchEnabled(true)

            xAxis.apply {
                setDrawGridLines(false)
                setDrawAxisLine(true)
                setLabelCount(7)
                position = XAxis.XAxisPosition.BOTTOM
                axisLineWidth = 1f
                axisLineColor = ContextCompat.getColor(context, R.color.black_extra_light_interface_v2)
            }

            // The left axis is hidden, so the right axis carries the value labels and grid lines.
            axisLeft.apply {
                isEnabled = false
                axisMinimum = 0f
            }

            axisRight.apply {
                setLabelCount(6)
                gridColor = ContextCompat.getColor(context, R.color.gray_light_interface)
                axisLineColor = ContextCompat.getColor(context, R.color.transparent)
                axisMinimum = 0f
                valueFormatter = ChartValueFormatter()
            }

            // The marker view and the gesture listener each get a reference back to this chart.
            chartMarkerView = ChaosChartMarkerView(context).also {
                it.chartView = this
            }

            marker = chartMarkerView

            renderer = ChaosChartRenderer(this, animator, viewPortHandler)

            // Highlight gestures go to the presenter stored by bind.
            onChaosChartGestureListener = ChaosChartGestureListener { highlights ->
                component.updateHighlight(highlights)
            }.also {
                it.chart = this
            }

            onChartGestureListener = onChaosChartGestureListener
        }

        return view
    }

    override fun bind(presenter: ChaosChartPresenter, element: ChaosChartElement) {
        component = presenter
        val config = element.config

        chart.data = with(element.componentModel) {
            if (config.stacked) {
                // Stacked mode places each series on top of the running totals of the series
                // before it, in the map's iteration order.
                val chartDataSets = mutableListOf<ILineDataSet>()
                // Running total per x value, shared by all series. For example, if series A has y
                // 3 at x 1 and series B has y 2 at x 1, B's entry is placed at 5.
                val counts = mutableMapOf<Float, Float>()

                var index = 0
                for ((key, points) in dataSets) {
                    val datasetPoints = points.map { point ->
                        val newY = (counts[point.x] ?: 0f) + point.y
                        counts[point.x] = newY
                        Entry(point.x, newY)
                    }

                    // Each contiguous run gets its own data sets so no line is drawn across a gap
                    // in x; isRange is true here, so sets keeping the default fill formatter are
                    // drawn filled.
                    datasetPoints.groupContiguousPoints().forEach { datasetPointsContiguos ->
                        chartDataSets += createDataSets(
                            entries = datasetPointsContiguos,
                            entryLabels = emptyList(),
                            borderPoints = borderPoints[key]?.map { point ->
                                Entry(point.x, point.y)
                            },
                            title = key,
                            index = index,
                            style = element.style,
                            isRange = config.stacked
                        )
                    }
                    // The index moves once per series, not per group, so every group of a series
                    // gets the same colour and shape choice.
                    index++
                }

                LineData(chartDataSets)
            } else {
                val chartDataSets = mutableListOf<ILineDataSet>()
                var index = 0
                for ((key, points) in dataSets) {
                    // Points without an errorRange are dropped here, so each upper group built
                    // below takes the lower-bound entries whose x values belong to that group.
                    val outerDataSetValues: List<Entry> = points.mapNotNull { point ->
                        point.errorRange?.let { error ->
                            Entry(point.x, error.lower.toFloat())
                        }
                    }
                    val outerDataSets = outerDataSetValues.groupContiguousPoints()

                    // The visible line follows a point's upper error bound when it has one, and
                    // its y otherwise.
                    val innerDataSetValues: List<Entry> = points.map { point ->
                        Entry(point.x, point.errorRange?.upper ?: point.y)
                    }
                    val innerDatasets = innerDataSetValues.groupContiguousPoints()

                    innerDatasets.forEachIndexed { groupIndex, points ->
                        val outerDs = outerDataSetValues.filter { entry -> points.any { it.x == entry.x } }
                        // isRange is false in this branch because config.stacked is false here.
                        chartDataSets += createDataSets(
                            entries = points,
                            entryLabels = outerDs,
                            borderPoints = borderPoints[key]?.map { point ->
                                Entry(point.x, point.y)
                            },
                            title = key,
                            index = index,
                            style = element.style,
                            isRange = config.stacked
                        )
                    }
                    index++
                }
                LineData(chartDataSets)
            }
        }

        // The yAxisRange values are applied to both y axes.
        with(element.componentModel.yAxisRange) {
            // A null bound leaves the current value in place: 0 from createView, or whatever an
            // earlier bind set.
            min?.let { chart.axisLeft.axisMinimum = it.toFloat(); chart.axisRight.axisMinimum = it.toFloat() }
            max?.let { chart.axisLeft.axisMaximum = it.toFloat(); chart.axisRight.axisMaximum = it.toFloat() }
        }

        chart.xAxis.valueFormatter = element.xValueFormatter
        chartMarkerView.pointFormatter = element.pointFormatter

        val dependencies = presenter.dependencies
        onChaosChartGestureListener.fixedSize = dependencies.eventBus

        // Touch was enabled in createView; the config can turn it back off per element.
        chart.setTouchEnabled(config.interactive)
        chart.axisRight.isEnabled = config.showAxes
        chart.xAxis.isEnabled = config.showAxes

        // Only ChaosChartDataSet instances count, and distinct collapses data sets with the same
        // legend colour, colour and shape, such as the several contiguous groups of one series,
        // into a single entry.
        val legendEntries = chart.data.dataSets.mapNotNull {
            it as? ChaosChartDataSet
        }.map {
            Triple(it.legendColor, it.getColor(), it.shape)
        }.distinct().sortedWith(ChaosLegendShapeComparator())

        legendData = element.componentModel.legendData
        // Only the colour and shape of each triple reach the adapter; the first member is used
        // just for deduplication and ordering here.
        legendAdapter.legendColors = legendEntries.map { it.second }
        legendAdapter.legendShapes = legendEntries.map { it.third }

        legendVisible = config.showLegend
        totalDisplayOption = config.totalDisplayOption
        totalCaptionDisplayOption = config.totalCaptionDisplayOption
        ChaosChartViewBinder.bindTotal(
            totalTextView,
            numberFormat,
            totalDisplayOption,
            ChaosChartLabelStyle(
                isDark = false,
                shouldCapitalize = ChaosLegendUtils.shouldCapitalize(legendData.legendExpressions),
            )
        )
        ChaosChartViewBinder.bindTotalCaption(captionRecyclerView, totalCaptionDisplayOption, false)

        // onCreate runs on every bind, before the optional caption is applied.
        captionComponentViewController.onCreate()
        config.caption?.let { caption ->
            captionComponentViewController.setCaption(caption.toChaosElement())
        }

        presenter.updateCaptionsVisibility(element.captions)

        updateLegend(legendData.legendExpressions)
        // Stored last; subscribeToEvents schedules its work on this bus, so it needs a completed
        // bind.
        eventBus = dependencies.eventBus
    }

    /**
     * Calls the presenter's dispose first, then adds one marker-gesture subscription to the
     * presenter's compositeDisposable, running upstream on the computation scheduler and
     * delivering on main; errors go to ChaosChartErrorHandler.
     */
    override fun subscribeToEvents() {
        component.dispose()

        component.compositeDisposable.add(
            chartMarkerView.gestureObserver
                .subscribeOn(eventBus.schedulers.computation())
                .observeOn(eventBus.schedulers.main())
                .subscribe(
                    { _ ->
                    },
                    ChaosChartErrorHandler,
                )
        )
    }

    /**
     * Makes the same dispose call that subscribeToEvents starts with, without adding a new
     * subscription.
     */
    override fun unsubscribeFromEvents() {
        component.dispose()
    }

    /**
     * Splits entries into runs, starting a new run when x is more than 1 above the previous
     * entry's x. Example: x 0, 1, 2, 5, 6 gives [0, 1, 2] and [5, 6]. Only the previous entry is
     * compared, so a drop in x never splits a run, and an empty list yields one empty group.
     */
    fun List<Entry>.groupContiguousPoints() : MutableList<MutableList<Entry>> {
        var currentGroup = mutableListOf<Entry>()
        val groups = mutableListOf(currentGroup)

        forEach { currentPoint ->
            if (currentGroup.isNotEmpty() && currentPoint.x > currentGroup.last().x + 1) {
                currentGroup = mutableListOf()
                groups.add(currentGroup)
            }
            currentGroup.add(currentPoint)
        }

        return groups
    }

    fun createDataSet(
        entries: List<Entry>,
        ogLabels: List<Entry> = emptyList(),
        title: String,
        index: Int,
        style: ChaosChartStyle?,
        isRange: Boolean,
        pointShapeType: PointShapeType = PointShapeType.FILL,
        legendPointShapeType: PointShapeType = PointShapeType.FILL,
    ): ChaosChartDataSet {
        // The colour resource is chosen from the title, style and series index, so all sets of one
        // series share it.
        val color = ContextCompat.getColor(chart.context, ChaosChartColors.getColorMapping(title, style, index))
        // Sets that carry lower-bound labels get no shape. Otherwise the shape is the style's
        // shape for this title, else the style's list cycled by index, else the enum values cycled
        // by index. For example, index 5 with three style shapes picks the third one.
        val chartDatasetShape = if (ogLabels.isNotEmpty()) {
            null
        } else {
            style?.let {
                it.shapesByTitle?.get(title)
                    ?: it.datasetShapes?.takeIf { shapes -> shapes.isNotEmpty() }?.let { shapes ->
                        shapes[index % shapes.size]
                    }
            } ?: ChartDatasetShape.values()[index % ChartDatasetShape.values().size]
        }

        return ChaosChartDataSet(
            values = entries,
            name = title,
            shape = chartDatasetShape,
            index = index,
            pointShapeType = pointShapeType,
            legendPointShapeType = legendPointShapeType,
        ).apply {
            // The lower-bound entries become the fill formatter, which replaces the default one
            // and sends the set to the second branch below.
            if (ogLabels.isNotEmpty()) {
                fillFormatter = ChaosChartLabels(ogLabels)
            }

            val highlightColor = ContextCompat.getColor(chart.context, R.color.ref_color_gray_900)
            // A set that still has the default fill formatter is drawn as a line with circles; any
            // other formatter gives a solid band with no circles or highlight.
            val hasDefaultFill = fillFormatter is DefaultFillFormatter
            when (hasDefaultFill) {
                true -> {
                    setDrawValues(false)
                    setDrawFilled(isRange)
                    setDrawHorizontalHighlightIndicator(false)
                    setColor(color)
                    setCircleColor(color)
                    // The fill uses the series colour at alpha 25 out of 255, and fillAlpha is set
                    // to that same alpha.
                    val progressFillColor = ColorUtils.setAlphaComponent(color, 25)
                    fillColor = progressFillColor
                    fillAlpha = Color.alpha(progressFillColor)
                    // Highlights are dashed vertical lines only, since the horizontal indicator is
                    // turned off above.
                    enableDashedHighlightLine(5f, 5f, 0f)
                    highLightColor = highlightColor
                    lineWidth = 2.5f
                    circleRadius = 4f
                }
                else -> {
                    setDrawFilled(true)
                    setDrawCircleHole(false)
                    setDrawCircles(false)
                    setDrawValues(false)
                    setDrawHighlightIndicators(false)
                    // The band is fully opaque in the series colour.
                    fillAlpha = 255
                    fillColor = color
                    setColor(color)
                }
            }
        }
    }

    /**
     * Returns one data set, or two when a dashed segment applies: the full series plus a dashed
     * line from the first point to the second point raised by a border value. The single set is
     * used when there are fewer than 2 entries, when borderPoints is null, or when no border point
     * matches.
     */
    fun createDataSets(
        entries: List<Entry>,
        entryLabels: List<Entry>,
        borderPoints: List<Entry>?,
        title: String,
        index: Int,
        style: ChaosChartStyle?,
        isRange: Boolean,
    ): List<ILineDataSet> = if (entries.size < 2 || borderPoints == null) {
        listOf(
            createDataSet(
                entries = entries,
                ogLabels = entryLabels,
                title = title,
                index = index,
                style = style,
                isRange,
                pointShapeType = PointShapeType.FILL,
                legendPointShapeType = PointShapeType.FILL,
            )
        )
    } else {
        // Builds a dashed segment from the first point to the second point raised by its last non-zero border value
        val (firstPoint, secondPoint) = entries.take(2)
        val borderSecondPoint = borderPoints.asReversed().firstOrNull { borderPoint ->
            borderPoint.x == secondPoint.x && borderPoint.y != 0f
        }

        // Example: first point (0, 10), second point (1, 12), and the last non-zero border point
        // at x 1 with y 3 gives a third point of (1, 15).
        val thirdPoint = borderSecondPoint?.let {
            Entry(
                secondPoint.x,
                secondPoint.y + borderSecondPoint.y
            )
        }

        if (thirdPoint == null) {
            listOf(
                createDataSet(
                    entries = entries,
                    ogLabels = entryLabels,
                    title = title,
                    index = index,
                    style = style,
                    isRange,
                    pointShapeType = PointShapeType.FILL,
                    legendPointShapeType = PointShapeType.FILL,
                )
            )
        } else {
            // The dashed set draws no points and carries a stroke legend point shape, with dashes
            // and gaps of 10.
            val borderDataSet = createDataSet(
                entries = listOf(firstPoint, thirdPoint),
                ogLabels = entryLabels,
                title = title,
                index = index,
                style = style,
                isRange,
                pointShapeType = PointShapeType.NONE,
                legendPointShapeType = PointShapeType.STROKE,
            ).apply {
                enableDashedLine(10f, 10f, 0f)
            }

            // The full series keeps filled points but gets no legend point shape, leaving the
            // stroke shape to the dashed set.
            listOf(
                createDataSet(
                    entries = entries.toList(),
                    ogLabels = entryLabels,
                    title = title,
                    index = index,
                    style = style,
                    isRange,
                    pointShapeType = PointShapeType.FILL,
                    legendPointShapeType = PointShapeType.NONE,
                ),
                borderDataSet
            )
        }
    }

    /**
     * A null list is treated as empty, which leaves the legend hidden.
     */
    fun updateLegend(labels: List<ChaosLegendItem>?) {
        val newLabels = labels ?: emptyList()
        legendAdapter.submitList(newLabels)
        // The legend is shown only when enabled and with two or more items; a single series needs no key.
        legendRecyclerView.visibility = if (legendVisible && legendAdapter.legendItems.size > 1) View.VISIBLE else View.GONE
    }
}
