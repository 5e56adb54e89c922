package com.dalrolio.android.urlcatcher

import android.content.Intent
import android.net.Uri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.ApplicationSettings

/** What a deep-link catcher reads from the intent it got: the link, and the settings it keeps what the link says in. */
class UrlCatcherIntentData(val intent: Intent) {
    val data: Uri?
        get() = intent.data

    val applicationSettings: ApplicationSettings
        get() = AppData.instance().applicationSettings
}
