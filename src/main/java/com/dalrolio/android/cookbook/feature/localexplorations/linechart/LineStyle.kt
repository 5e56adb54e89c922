package com.dalrolio.android.cookbook.feature.localexplorations.linechart

/**
 * The line pattern style used to draw a chart line.
 */
enum class LineStyle(val rawValue: String) {
    /** A solid line. */
    SOLID("solid"),
    /** A dashed line. */
    DASHED("dashed"),
    /** A transparent line. */
    TRANSPARENT("transparent");

    /**
     * Empty companion, so extension functions can be declared on LineStyle itself.
     */
    companion object
}
