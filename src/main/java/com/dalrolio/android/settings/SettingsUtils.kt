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

/** Writes [value] under [key] to the app's settings. */
fun ApplicationSettings.putBoolean(key: String, value: Boolean) = SettingsUtils.putBoolean(this, key, value)
