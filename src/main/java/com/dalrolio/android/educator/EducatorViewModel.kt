package com.dalrolio.android.educator

/** An educator shown at a spot of the app; [interactionId] names the showing in the interactions logged. */
data class EducatorViewModel(val interactionId: String)
