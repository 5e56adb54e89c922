package com.dalrolio.android.addresseditor

/**
 * The view events of the address editor.
 */
sealed class AddressEditorEvent {
    /** The user asked to save the address. */
    object SaveRequested : AddressEditorEvent()

    /** The user chose an address in the address picker. */
    class AddressPickerSelected : AddressEditorEvent()

    /** The user chose a value in one of the editor's pickers. */
    class PickerSelected : AddressEditorEvent()

    /** The user tapped the map. */
    object MapClicked : AddressEditorEvent()
}
