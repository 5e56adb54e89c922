package com.dalrolio.android.featurelib.chaos.ui

/**
 * The sections of a Chaos screen that components are added to, in the order a layout lists them.
 */
enum class SectionEnum {
    TOOLBAR,
    COLLAPSING_HEADER,
    HEADER,
    MAIN,
    FOOTER,
}
