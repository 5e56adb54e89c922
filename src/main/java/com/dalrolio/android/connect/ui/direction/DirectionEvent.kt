package com.dalrolio.android.connect.ui.direction

/** View events of the direction dialog. */
sealed class DirectionEvent {
    /** A location of the list was clicked. */
    data class DirectionClicked(val location: Any) : DirectionEvent()

    object ViewOtherLocationsClicked : DirectionEvent()

    object DismissClicked : DirectionEvent()
}
