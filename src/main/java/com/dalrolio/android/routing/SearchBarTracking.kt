package com.dalrolio.android.routing

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.AppData

/** Logs the taps on a screen's search bar. */
object SearchBarTracking {
    @JvmStatic
    fun onSearchBarClicked() {
        AppData.sendEvent(EventIri.SearchBar, emptyMap<String, Any>())
    }
}
