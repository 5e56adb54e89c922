package com.dalrolio.android.urlcatchers

import android.content.Intent
import com.dalrolio.android.webconfig.WebHostConfig

/**
 * What the sign-up link's catcher works from: the link's intent and the app's settings for links
 * (the web host its web links must come from).
 */
class SignUpIntentResolver(val intent: Intent) {
    val appConfig = LogInIntentResolver.LinkConfig(WebHostConfig.WEB_HOST)
}
