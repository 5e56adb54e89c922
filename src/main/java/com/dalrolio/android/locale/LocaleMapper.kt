package com.dalrolio.android.locale

import com.dalrolio.android.appdata.LocaleSettings
import java.util.Locale

/** The locale of the app's locale settings. */
object LocaleMapper {
    @JvmStatic
    fun fromLocaleSettings(localeSettings: LocaleSettings): Locale = localeSettings.locale
}
