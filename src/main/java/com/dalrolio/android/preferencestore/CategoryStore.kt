package com.dalrolio.android.preferencestore

/** The preference choices made on the preference pages, not yet saved. */
interface CategoryStore {
    /** Sets the preference [id] to [selectedFractionalPreference]. */
    fun change(id: String, selectedFractionalPreference: Float)
}
