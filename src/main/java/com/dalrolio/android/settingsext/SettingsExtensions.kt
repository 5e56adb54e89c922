package com.dalrolio.android.settingsext

import com.dalrolio.android.appdata.ApplicationSettings

/** Keeps [value] under [key] in the settings' preferences. */
fun ApplicationSettings.setBoolean(key: String, value: Boolean) {
    preferences.edit().putBoolean(key, value).apply()
}
