/*
 * Drawing styles that a data set uses for its points and legend marker.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.chart

enum class PointShapeType {
    FILL,
    STROKE,
    NONE,
}
