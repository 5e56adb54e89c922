package com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2

/** The steps of the hours editor. */
sealed class HoursEditorDestination {
    /** The hours of the business [businessId] described in words. */
    data class DescriptionEditor(val businessId: String) : HoursEditorDestination()
}
