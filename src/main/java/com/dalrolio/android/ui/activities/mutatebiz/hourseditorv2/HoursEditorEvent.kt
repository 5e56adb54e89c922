package com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2

import com.dalrolio.android.events.MviEvent

/** What the hours editor's host tells its presenter. */
sealed class HoursEditorEvent : MviEvent() {
    /** The editor opened. */
    object OnCreate : HoursEditorEvent()
}
