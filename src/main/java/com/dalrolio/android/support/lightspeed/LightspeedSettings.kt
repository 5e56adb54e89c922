package com.dalrolio.android.support.lightspeed

import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.settingsext.setBoolean

/**
 * What the Lightspeed screen keeps in the settings: whether the home is to be shown once the tabs
 * are laid out, and whether the first tab opens search as a map and list, and that with the map.
 */
class LightspeedSettings(private val settings: ApplicationSettings) {

    /** A kept switch. */
    inner class Setting(private val key: String) {
        val value: Boolean get() = settings.preferences.getBoolean(key, false)
    }

    fun setPendingHomeNavigation(pending: Boolean) = settings.setBoolean("lightspeed_pending_home_navigation", pending)

    fun searchMapListSetting() = Setting("lightspeed_search_map_list")

    fun mapSearchSetting() = Setting("lightspeed_map_search")
}
