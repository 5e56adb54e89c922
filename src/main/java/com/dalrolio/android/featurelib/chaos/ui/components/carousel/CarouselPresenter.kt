package com.dalrolio.android.featurelib.chaos.ui.components.carousel

/** A carousel's presenter: its pages act through their own actions, so it has nothing to do. */
object CarouselPresenter

/** Whether a carousel shows a dot per page under its pages. */
sealed class PageIndicator {
    data class Shown(val visible: Boolean) : PageIndicator()

    object Hidden : PageIndicator()
}
