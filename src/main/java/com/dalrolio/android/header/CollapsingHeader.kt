package com.dalrolio.android.header

import com.dalrolio.android.graphics.ColorValue

/** A screen's collapsing header: its [content], with an optional [title] and [background] colour. */
data class CollapsingHeader(
    val content: CollapsingHeaderContent,
    val title: CharSequence?,
    val background: ColorValue?,
)
