package com.dalrolio.android.deviceinfo

import java.util.Locale

/** What a sign-up tells the API of the device: its language and country. */
class DeviceInfoProvider {
    val locale: String get() = Locale.getDefault().toString()
    val country: String get() = Locale.getDefault().country
}
