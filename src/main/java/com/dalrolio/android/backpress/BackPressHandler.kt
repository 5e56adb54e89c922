package com.dalrolio.android.backpress

/** A screen part that handles the back button itself: true when it did. */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
