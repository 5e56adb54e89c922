package com.dalrolio.android.appbarscroll

import com.google.android.material.appbar.AppBarLayout

/**
 * Tells [onFraction] how far the app bar has collapsed: 0 expanded, 1 fully collapsed.
 */
class AppBarScrollFractionListener(
    private val onFraction: (Float) -> Unit,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        onFraction(if (range == 0) 0f else -verticalOffset.toFloat() / range)
    }
}
