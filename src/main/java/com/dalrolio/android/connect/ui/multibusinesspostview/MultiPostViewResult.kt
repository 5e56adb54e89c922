package com.dalrolio.android.connect.ui.multibusinesspostview

import com.dalrolio.android.states.MviState

/** What the multi-business post viewer does next: close, or show the next or previous business. */
sealed class MultiPostViewResult : MviState() {
    object Close : MultiPostViewResult()
    object ShowNext : MultiPostViewResult()
    object ShowPrevious : MultiPostViewResult()
}

/** The viewer's dialog names its states so. */
typealias MultiBusinessPostViewState = MultiPostViewResult
