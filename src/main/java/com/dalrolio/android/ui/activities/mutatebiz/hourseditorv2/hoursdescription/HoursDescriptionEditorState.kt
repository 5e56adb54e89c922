package com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2.hoursdescription

import com.dalrolio.android.states.MviState

/** What the hours description editor shows. */
sealed class HoursDescriptionEditorState : MviState() {
    data class Loading(val loading: Boolean) : HoursDescriptionEditorState()

    /** The hours the business has now, a line a day. */
    data class ShowLocalizedHours(val hours: List<String>) : HoursDescriptionEditorState()

    data class SubmitEnabled(val hasSomeText: Boolean) : HoursDescriptionEditorState()

    /** The description could not be sent. */
    object ShowError : HoursDescriptionEditorState()

    /** The description was sent. */
    object Submitted : HoursDescriptionEditorState()
}
