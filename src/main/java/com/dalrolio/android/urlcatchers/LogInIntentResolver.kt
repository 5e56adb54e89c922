package com.dalrolio.android.urlcatchers

import android.content.Context
import android.content.Intent
import com.dalrolio.android.navigation.LoginIntents
import com.dalrolio.android.webconfig.WebHostConfig

/**
 * What the login link's catcher works from: the link's intent, the app's settings for links (the
 * web host its web links come from) and the routes it opens.
 */
class LogInIntentResolver(val intent: Intent) {
    val appConfig = LinkConfig(WebHostConfig.WEB_HOST)
    val urlCatcherHelper = UrlCatcherHelper()

    class LinkConfig(val deepLinkConfig: WebHostConfig)

    class UrlCatcherHelper {
        fun onboardingRouter() = OnboardingRouter()
    }

    class OnboardingRouter {
        /** The login page. */
        fun loginPage() = PageIntentBuilder { context -> LoginIntents.newIntent(context) }
    }

    /** An intent into one page, with the flags the caller sets on it. */
    class PageIntentBuilder(private val page: (Context) -> Intent) {
        private var flags = 0

        fun withFlags(flags: Int) = apply { this.flags = flags }

        fun buildIntent(context: Context): Intent = page(context).setFlags(flags)
    }
}
