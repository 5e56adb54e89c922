package com.dalrolio.android.settings

import com.dalrolio.android.appdata.ApplicationSettings

/**
 * Writes to the app's settings.
 */
object SettingsUtils {
    @JvmStatic
    fun putBoolean(settings: ApplicationSettings, key: String, value: Boolean) {
        settings.getEditor().putBoolean(key, value).apply()
    }
}
