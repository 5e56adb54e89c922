package com.dalrolio.android.components

/** One row of a collapsing header, [height] dp high. */
data class HeaderItem(val height: Int)
