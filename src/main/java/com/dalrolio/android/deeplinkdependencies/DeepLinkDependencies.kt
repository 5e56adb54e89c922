package com.dalrolio.android.deeplinkdependencies

import android.content.Intent
import com.dalrolio.android.webconfig.WebHostConfig

/** What a link catcher checks the [intent]'s link against: the settings of the app's links. */
class DeepLinkDependencies(val intent: Intent) {
    val settings: Lazy<Settings> = lazy { Settings(WebHostConfig.WEB_HOST) }

    /** A web link must come from the web host of [rules]. */
    class Settings(val rules: WebHostConfig)
}
