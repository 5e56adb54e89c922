package com.dalrolio.android.featurelib.chaos.ui.components.separator

/** The direction of a separator's line. */
enum class ChaosSeparatorAxis(val rawValue: String) {
    HORIZONTAL("horizontal"),
    VERTICAL("vertical"),
}
