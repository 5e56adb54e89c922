package com.dalrolio.android.featurelib.chaos.ui.components.header.collapsingheader

/** Whether a collapsing header's content is light (drawn over a dark picture) or dark. */
enum class CollapsingHeaderContentStyle {
    LIGHT,
    DARK,
}
