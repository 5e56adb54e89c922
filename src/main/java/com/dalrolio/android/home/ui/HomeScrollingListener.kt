package com.dalrolio.android.home.ui

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Tracks the scrolling behavior from the content list and synchronizes it with the behavior of the
 * collapsing toolbar. Also keeps track of the current state of the collapsing toolbar.
 */
class HomeScrollingListener(
        private val collapsingToolbar: CollapsingToolbarLayout,
        private val stateListener: (ToolBarState, Float) -> Unit
) : RecyclerView.OnScrollListener(), AppBarLayout.OnOffsetChangedListener {

    private var recyclerScrollOffsetMax = 0 // The largest scroll offset seen on the recycler.
    private var appBarOffsetMax = 0 // The largest offset seen on the collapsing toolbar.
    private var totalScrollOffset = 0 // The sum of above two.

    override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
        val scrollPosition = list.computeVerticalScrollOffset()
        // Offsets only ever grow here, so scrolling back up never lowers the recorded maximum or
        // the total.
        if (scrollPosition > recyclerScrollOffsetMax) {
            recyclerScrollOffsetMax = scrollPosition
            totalScrollOffset = appBarOffsetMax + recyclerScrollOffsetMax
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val offset = Math.abs(verticalOffset) // The current offset value of the collapsing toolbar
        // Without an app bar the range equals the offset, leaving zero remaining scroll.
        val scrollRange: Int = appBarLayout?.totalScrollRange ?: offset // The range of the collapsing toolbar
        val remainingScroll = scrollRange - offset
        // We only update if we exceed the previously set maximum offset
        if (offset > appBarOffsetMax) {
            appBarOffsetMax = offset
            totalScrollOffset = appBarOffsetMax + recyclerScrollOffsetMax
        }
        // Based in the calculated value of the appbar, set the state and the expand fraction.
        val state: ToolBarState = when {
            // IMAGE while the remaining scroll is at least the threshold from c(); COLLAPSED only
            // at exactly zero remaining.
            remainingScroll >= collapsingToolbar.scrimVisibleHeightTrigger -> {
                ToolBarState.IMAGE
            }
            remainingScroll == 0 -> {
                ToolBarState.COLLAPSED
            }
            else -> {
                ToolBarState.WHITE
            }
        }
        // Only calculate the expansion fraction for the white or collapsed states.
        val expansionFraction = when{
            // The fraction rises as remaining scroll falls below c(), clamped to 0..1; with c() =
            // 100 and 40 remaining it is 0.6.
            state != ToolBarState.IMAGE -> {
                ((collapsingToolbar.scrimVisibleHeightTrigger-remainingScroll).toFloat()/collapsingToolbar.scrimVisibleHeightTrigger)
                        .coerceAtLeast(0f).coerceAtMost(1f)
            }
            else -> 0f
        }
        // Called on every offset change, even when neither maximum moved.
        stateListener(state, expansionFraction)
    }

    enum class ToolBarState {
        COLLAPSED,
        WHITE,
        IMAGE
    }
}
