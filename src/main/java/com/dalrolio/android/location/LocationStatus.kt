package com.dalrolio.android.location

import com.dalrolio.android.appdata.AppData

/** Whether the device can give a location: a location provider (GPS or network) is on. */
class LocationStatus {
    fun isEnabled(): Boolean = AppData.instance().locationService.isLocationServicesEnabled
}
