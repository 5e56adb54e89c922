package com.dalrolio.android.homeurlcatcher

import android.content.Intent
import android.content.SharedPreferences
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.webconfig.WebHostConfig
import org.koin.core.component.KoinComponent

/**
 * What the home link catcher works with for the link [intent]: the web host its web links must
 * come from, the app's settings file (where the link's parameters wait for the home) and the app's
 * parts through Koin.
 */
class HomeUrlCatcherComponent(val intent: Intent) : KoinComponent {
    val urlCatcherConfig = UrlCatcherConfig()

    val applicationSettings: SharedPreferences
        get() = AppData.instance().settings().preferences

    /** The check a link passes: web links of the app's own host. */
    class UrlCatcherConfig {
        val securityPolicy = WebHostConfig.WEB_HOST
    }
}
