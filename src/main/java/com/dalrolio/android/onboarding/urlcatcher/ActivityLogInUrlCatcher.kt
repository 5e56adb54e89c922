/*
 * Handles a login deep link. It checks the incoming intent against the allowed login path and the
 * deep-link configuration, builds a login-page intent with onboarding extras, reports a
 * DeepLinkEvent and starts that page with request code 1081. The activity finishes itself on every
 * path, including a failed check or a path that does not match.
 */
package com.dalrolio.android.onboarding.urlcatcher

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.analytics.DeepLinkEvent
import com.dalrolio.android.network.core.MetricsManager as EventBus
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity
import com.dalrolio.android.timestamps.Timestamps
import com.dalrolio.android.urlcatchers.LogInIntentResolver
import com.dalrolio.android.urlcatching.UrlCatcherFilters as UrlCatcherBuilder
import com.dalrolio.android.util.YelpLog
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode

@SuppressLint("A11yActivityTestCoverage")
class ActivityLogInUrlCatcher() : YelpUrlCatcherActivity(), KoinComponent {
    val eventBus: EventBus by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<EventBus>(EventBus::class, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val urlCatcher = LogInIntentResolver(intent)
        val intent1: Intent? = run {
            // Throws SecurityException when the link fails validation.
            try {
                val urlCatcherBuilder = UrlCatcherBuilder.from(urlCatcher.intent)
                urlCatcherBuilder.allow("yelp", "/login")
                urlCatcherBuilder.validate(urlCatcher.appConfig.deepLinkConfig)
            } catch (e: SecurityException) {
                YelpLog.remoteError(e)
                return@run null
            }
            val path = urlCatcher.intent.data?.path
            // The prefix match is case-sensitive, so /Login is rejected while /login and /login/x
            // pass.
            if (path != null && path.startsWith("/login", false)) {
                urlCatcher.urlCatcherHelper.onboardingRouter().loginPage().withFlags(0).buildIntent(this).apply {
                    putExtra("tos_agreed", true)
                    putExtra("from_onboarding", true)
                    putExtra("signup_from_review", false)
                    putExtra("time_stamp", Timestamps.now())
                    putExtra("trigger_class_name", urlCatcher.intent.javaClass.simpleName)
                }
            } else {
                null
            }
        }
        intent1?.run {
            // Inside run, intent still resolves to the activity's incoming intent, so the event
            // carries the caught link rather than the built one.
            this@ActivityLogInUrlCatcher.eventBus.post(DeepLinkEvent(intent.data))
            this@ActivityLogInUrlCatcher.startActivityForResult(this, 1081)
        }


        finish()
    }

    override fun requiresAuthentication(): Boolean {
        return false
    }
}
