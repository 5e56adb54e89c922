/*
 * Enumerates chart dataset marker shapes, each mapped to a lowercase raw string.
 */
package com.dalrolio.android.cookbook.feature.chart

enum class ChartDatasetShape(val rawValue: String) {
    SQUARE("square"),
    CIRCLE("circle"),
    TRIANGLE("triangle"),
    DIAMOND("diamond"),
    ;

    companion object
}
