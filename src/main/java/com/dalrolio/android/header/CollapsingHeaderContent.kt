package com.dalrolio.android.header

import com.dalrolio.android.components.HeaderItem
import com.dalrolio.android.featurelib.chaos.ui.components.header.collapsingheader.CollapsingHeaderContentStyle

/**
 * What a collapsing header holds: its rows, the style of what is drawn over them, and whether it
 * stays shown once the screen scrolls past it.
 */
data class CollapsingHeaderContent(
    val items: List<HeaderItem>,
    val style: CollapsingHeaderContentStyle,
    val isAlwaysVisible: Boolean,
)
