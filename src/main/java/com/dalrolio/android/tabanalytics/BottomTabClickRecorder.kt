package com.dalrolio.android.tabanalytics

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.AppData

/** Logs the tap on a button of the bottom tab bar, by the button's name (a tab page's config). */
class BottomTabClickRecorder {
    fun record(buttonName: String) {
        val iri = when (buttonName) {
            "SEARCH" -> EventIri.HotButtonSearch
            "ME" -> EventIri.HotButtonProfile
            "COLLECTIONS" -> EventIri.HotButtonBookmarks
            "MORE" -> EventIri.HotButtonMore
            else -> return
        }
        AppData.logIri(iri)
    }
}
