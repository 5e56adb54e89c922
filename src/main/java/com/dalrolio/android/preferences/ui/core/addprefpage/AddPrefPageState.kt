package com.dalrolio.android.preferences.ui.core.addprefpage

/** States of an add-preferences page. */
sealed class AddPrefPageState {
    /** The tile [id] was set to [selectedFractionalPreference] (0 = not preferred, 1 = fully preferred). */
    data class TileClicked(val id: String, val selectedFractionalPreference: Float) : AddPrefPageState()
}
