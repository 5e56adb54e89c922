package com.dalrolio.android.tracking

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.support.YelpActivity

/** Logs the screens shown and the other apps a screen hands the user to. */
class EventTracker {
    /** Whether the screens log through it. */
    var enabled = true

    /** The screen's page view, with its parameters. */
    fun trackScreen(screen: YelpActivity) {
        screen.iri?.let { AppData.logIri(it, screen.getParametersForIri(it)) }
    }

    /** The app the screen hands the user to ([source], such as the system camera). */
    fun trackExternalActivity(source: String) {
        AppData.logIri(EventIri.UploadGalleryChooseSource, mapOf<String, Any>("source" to source))
    }
}
