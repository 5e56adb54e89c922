package com.dalrolio.android.geoip

import com.dalrolio.android.appdata.AppData

/** The parameters logged with a geo IP event: whether the device's location may be read. */
class GeoIpParamsProvider {
    fun buildParams(): MutableMap<String, Any?> {
        val context = AppData.instance()
        return mutableMapOf(
            "has_location_permission" to com.dalrolio.android.appdata.PermissionUtils.hasPermission(
                context, com.dalrolio.android.appdata.PermissionGroup.LOCATION
            )
        )
    }
}
