package com.dalrolio.android.deeplinkparams

import android.content.Intent
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.webconfig.WebHostConfig

/**
 * What a link catcher works with for the link [intent]: the web host its links must come from and
 * the app's settings (where the link's parameters wait for the screen it opens).
 */
class DeepLinkParams(val intent: Intent) {
    val deepLinkConfig: Lazy<DeepLinkConfig> = lazy { DeepLinkConfig() }

    val applicationSettings: Lazy<ApplicationSettings> = lazy { AppData.instance().applicationSettings }

    /** The check a link passes: links of the app's own host. */
    class DeepLinkConfig {
        val validationRules = WebHostConfig.WEB_HOST
    }
}
