package com.dalrolio.android.preferencemodels.tile

/** A preference tile: [id] names the preference it sets. */
data class ViewModel(val id: String)
