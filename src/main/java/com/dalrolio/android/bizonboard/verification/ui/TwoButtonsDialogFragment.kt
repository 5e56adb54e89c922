package com.dalrolio.android.bizonboard.verification.ui

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** The claim flow's two-button dialog: what the owner answers reaches the steps through [DialogViewModel]. */
class TwoButtonsDialogFragment {

    enum class TwoButtonDialogInteraction { PRIMARY_ACTION, SECONDARY_ACTION, DISMISS }

    /** The dialog's answers (scoped to the flow's activity), for the step that asked. */
    class DialogViewModel : ViewModel() {
        private val subject = PublishSubject.create<TwoButtonDialogInteraction>()

        val interactions: Observable<TwoButtonDialogInteraction> get() = subject

        fun onInteraction(interaction: TwoButtonDialogInteraction) = subject.onNext(interaction)
    }
}
