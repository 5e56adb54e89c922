package com.dalrolio.android.hourseditor

import com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2.hoursdescription.HoursDescriptionEditorPresenter
import com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2.hoursdescription.HoursDescriptionEditorState
import io.reactivex.rxjava3.functions.Action

/** A description of the hours sent: the spinner goes and the editor reports it sent. */
class DescriptionSubmittedAction(private val presenter: HoursDescriptionEditorPresenter) : Action {
    override fun run() {
        presenter.eventBus.publish(HoursDescriptionEditorState.Loading(loading = false))
        presenter.eventBus.publish(HoursDescriptionEditorState.Submitted)
    }
}
