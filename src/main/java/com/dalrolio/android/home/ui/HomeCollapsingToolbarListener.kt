/*
 * Turns each app bar offset change into a toolbar state and a collapse fraction, and passes both
 * to the presenter.
 */
package com.dalrolio.android.home.ui

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dalrolio.android.presenter.HomePresenter
import kotlin.math.abs

class HomeCollapsingToolbarListener(private val presenter: HomePresenter, private var toolbar: CollapsingToolbarLayout) : AppBarLayout.OnOffsetChangedListener {

    enum class ToolBarState {
        COLLAPSED, RED, IMAGE
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Taking the absolute value makes the math independent of the offset's sign.
        val currentOffset = abs(verticalOffset)
        // Height still visible before the app bar is fully collapsed
        val remainingHeight = appBarLayout.h() - currentOffset

        // IMAGE is checked first, so COLLAPSED is only reached when toolbar.d() is above zero.
        val state = when {
            remainingHeight >= toolbar.d() -> ToolBarState.IMAGE
            remainingHeight == 0 -> ToolBarState.COLLAPSED
            else -> ToolBarState.RED
        }

        // With toolbar.d() at 200 and remainingHeight at 50, RED gives (200 - 50) / 200 = 0.75,
        // and COLLAPSED always gives 1.0 because remainingHeight is 0.
        val percentage = when (state) {
            ToolBarState.IMAGE -> 0f
            else -> (toolbar.d() - remainingHeight).toFloat() / toolbar.d().toFloat()
        }

        presenter.onToolbarStateChanged(state, percentage)
    }
}
