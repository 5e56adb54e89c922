package com.dalrolio.android.connect.ui.direction

/** Outcomes of the direction dialog. */
sealed class DirectionResult {
    object GetDirections : DirectionResult()
    object CallLocation : DirectionResult()
    object ViewOtherLocations : DirectionResult()
    object Dismiss : DirectionResult()
}
