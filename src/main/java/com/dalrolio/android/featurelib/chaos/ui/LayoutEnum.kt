package com.dalrolio.android.featurelib.chaos.ui

/**
 * The kind of layout the shown Chaos view has.
 */
enum class LayoutEnum {
    BASIC_MOBILE,
    SINGLE_COLUMN,
    STANDARD_MODAL,
}
