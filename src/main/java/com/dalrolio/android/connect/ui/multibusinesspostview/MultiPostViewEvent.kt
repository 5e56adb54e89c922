package com.dalrolio.android.connect.ui.multibusinesspostview

import com.dalrolio.android.events.MviEvent

/** Taps in the pages of the multi-business post viewer that leave the business shown. */
sealed class MultiPostViewEvent : MviEvent() {
    object CloseButtonClicked : MultiPostViewEvent()
    object TappedLeftAtStart : MultiPostViewEvent()
    object TappedRightAtEnd : MultiPostViewEvent()
    object SingleBusinessAvatarClicked : MultiPostViewEvent()
}

/** The viewer's dialog names its events so. */
typealias MultiBusinessPostViewEvent = MultiPostViewEvent
