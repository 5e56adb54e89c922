/*
 * Handles the address editor's view events in a presenter: each method is bound to one event class
 * through its EventHandler annotation, and the base presenter dispatches each bus event to the
 * matching method. The save request and the map click both choose AfterValidationAction.Save.
 */
package com.dalrolio.android.addresseditor

import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.states.MviState
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent

class AddressEditorPresenter protected constructor() : AutoMviPresenter<AddressEditorEvent, MviState>(null!!), KoinComponent {

    override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }


    @EventHandler(eventClass = AddressEditorEvent.SaveRequested::class)
    fun onSaveRequested() {
        val action: AfterValidationAction = AfterValidationAction.Save
        throw NullPointerException()
    }

    /**
     * Receives the dispatched AddressPickerSelected event itself as its argument, unlike the save
     * and map handlers, which take no parameter.
     */
    @EventHandler(eventClass = AddressEditorEvent.AddressPickerSelected::class)
    fun onAddressPickerSelected(selected: AddressEditorEvent.AddressPickerSelected) {
        throw NullPointerException()
    }

    @EventHandler(eventClass = AddressEditorEvent.PickerSelected::class)
    fun onPickerSelected(pickerSelected: AddressEditorEvent.PickerSelected) {
        throw NullPointerException()
    }

    /**
     * Chooses the same Save action as onSaveRequested.
     */
    @EventHandler(eventClass = AddressEditorEvent.MapClicked::class)
    fun onMapClicked() {
        val action = AfterValidationAction.Save
        throw NullPointerException()
    }
}
