package com.dalrolio.android.homeheader

import android.content.res.Resources
import com.dalrolio.android.transitions.FragmentTransitionAnimations

/** The home's header as its presenter drives it: the views each header kind binds. */
interface HeaderView {
    fun getToolbarOffset(resources: Resources): Int
    fun isAnimationEnabled(): Boolean
    fun setAppBarElevation(scrollYOffsetPercent: Float)
    fun createSearchBarViews(): SearchBarViews
    fun createContextualHeaderViews(): ContextualHeaderViews
    fun createSlideshowHeaderViews(): HomeHeaderSlideshowComponent
    fun createSlideshowComponent(): SlideshowComponent
    fun getSearchTransitionAnimations(): FragmentTransitionAnimations
}
