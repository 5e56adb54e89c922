package com.dalrolio.android.keyboard

/** Hears the soft keyboard open and close over a view (see KeyboardAwareConstraintLayout). */
interface KeyboardListener {
    fun onKeyboardShown() = scrollToBottom()

    fun onKeyboardHidden() = onKeyboardDismissed()

    /** The keyboard opened: the content below the field typed in is brought into view. */
    fun scrollToBottom() {}

    fun onKeyboardDismissed() {}
}
