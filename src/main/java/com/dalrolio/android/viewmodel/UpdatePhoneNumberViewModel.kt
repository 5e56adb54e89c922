package com.dalrolio.android.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * What the phone number dialog shares with the claim flow's step that opened it (scoped to the
 * flow's activity): the business's phone and extension, its name, and what the owner did in the
 * dialog ([actions]).
 */
class UpdatePhoneNumberViewModel : ViewModel() {
    var phoneNumber: String? = null
    var extensionNumber: String? = null
    var name: String? = null
    val actions: PublishSubject<Action> = PublishSubject.create()

    fun businessName(): String = name.orEmpty()

    fun sendAction(action: Action) = actions.onNext(action)

    sealed class Action {
        /** The owner saved the dialog ([phoneChanged]: a new phone number, not just its extension). */
        data class Submit(val phoneChanged: Boolean) : Action()
        object DismissInvalidPhoneNumber : Action()
        object DismissInvalidExtension : Action()
    }
}
