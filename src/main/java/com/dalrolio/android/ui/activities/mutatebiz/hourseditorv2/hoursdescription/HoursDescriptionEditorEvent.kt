package com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2.hoursdescription

import com.dalrolio.android.events.MviEvent

/** What the hours description editor tells its presenter. */
sealed class HoursDescriptionEditorEvent : MviEvent() {
    object OnCreate : HoursDescriptionEditorEvent()

    /** The description now reads [text]. */
    data class DescriptionChanged(val text: String) : HoursDescriptionEditorEvent()

    object SubmitClicked : HoursDescriptionEditorEvent()
}
