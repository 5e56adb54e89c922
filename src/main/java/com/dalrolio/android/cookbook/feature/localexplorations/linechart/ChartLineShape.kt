package com.dalrolio.android.cookbook.feature.localexplorations.linechart

/**
 * The shape used to represent points along the line chart.
 */
enum class ChartLineShape(val rawValue: String) {
    /** A square point shape. */
    SQUARE("square"),
    /** A circle point shape. */
    CIRCLE("circle"),
    /** A triangle point shape. */
    TRIANGLE("triangle"),
    /** A diamond point shape. */
    DIAMOND("diamond");

    /**
     * Empty companion, so extension functions can be declared on ChartLineShape itself.
     */
    companion object
}
