package com.dalrolio.android.viewmodel

/** The view model of a presenter whose screen keeps no state of its own. */
data class EmptyViewModel(val state: Unit)
