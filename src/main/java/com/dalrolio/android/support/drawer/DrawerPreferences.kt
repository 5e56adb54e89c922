package com.dalrolio.android.support.drawer

import android.content.Context
import com.dalrolio.android.appdata.ApiPreferences
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.ApplicationSettings

/** Whether the drawer lists the settings entry: on unless the app's settings turned it off. */
internal fun ApplicationSettings.isDrawerSettingEnabled(): Boolean = preferences.getBoolean("drawer_setting_enabled", true)

private val apiFile get() = AppData.instance().getSharedPreferences("api_preferences", Context.MODE_PRIVATE)

/** The API tokens kept in the API preferences file, empty until fetched. */
internal fun ApiPreferences.primaryToken(): String = apiFile.getString("primary_token", "") ?: ""

internal fun ApiPreferences.secondaryToken(): String = apiFile.getString("secondary_token", "") ?: ""

/** Marks the tokens as wanted from the API, as the file marks its other preferences pending upload. */
internal fun ApiPreferences.fetchTokens() {
    apiFile.edit().putBoolean("pending_upload.tokens", true).apply()
}
