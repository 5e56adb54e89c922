package com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2

import com.dalrolio.android.states.MviState

/** What the hours editor's presenter has its host show. */
sealed class HoursEditorState : MviState() {
    /** Opens the editor step at [destination]. */
    data class OpenDescriptionEditorRequest(val destination: HoursEditorDestination) : HoursEditorState()
}
