/*
 * Handles sign-up deep links. Once the incoming intent passes the allowed-path and configuration
 * check, its path selects one of three target intents: email sign-up, registration from the ME_TAB
 * entry, or a splash login that carries query parameters. A DeepLinkEvent is posted before the
 * target is launched through launchIntent. The activity finishes on every path, including a failed
 * check or an unmatched path.
 */
package com.dalrolio.android.onboarding.urlcatcher

import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.appdata.AppData as AppDataBase
import com.dalrolio.android.analytics.DeepLinkEvent
import com.dalrolio.android.network.core.MetricsManager as EventBus
import com.dalrolio.android.loginsource.SplashLoginSource
import com.dalrolio.android.model.onboarding.enums.RegistrationType
import com.dalrolio.android.onboardingrouting.OnboardingPageRouter
import com.dalrolio.android.onboardingrouting.SignUpIntentBuilder
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity
import com.dalrolio.android.timestamps.Timestamps
import com.dalrolio.android.urlcatchers.SignUpIntentResolver
import com.dalrolio.android.urlcatching.UrlCatcherFilters as UrlCatcherBuilder
import com.dalrolio.android.util.YelpLog
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode

class ActivitySignUpUrlCatcher() : YelpUrlCatcherActivity(), KoinComponent {
    val eventBus: EventBus by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<EventBus>(EventBus::class, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val urlCatcher = SignUpIntentResolver(intent)
        val intent1: Intent? = run {
            // Throws SecurityException when the link fails validation.
            try {
                val urlCatcherBuilder = UrlCatcherBuilder.from(urlCatcher.intent)
                urlCatcherBuilder.allow("yelp", "/signup")
                urlCatcherBuilder.allow("yelp", "/contextual_sign")
                urlCatcherBuilder.allow("yelp", "/splash_login")
                urlCatcherBuilder.validate(urlCatcher.appConfig.deepLinkConfig)
            } catch (e: SecurityException) {
                YelpLog.remoteError(e)
                return@run null
            }
            // A link without a path yields null at once and skips all three prefix checks.
            val path = urlCatcher.intent.data?.path ?: return@run null
            // The checks run in order, and each one returns on a match. The three prefixes do not
            // overlap, so at most one branch applies. Matching is case-sensitive.
            if (path.startsWith("/signup", false)) {
                // The sign-up intent is marked as coming from a URL catcher. Its extras ask for
                // email sign-up and mark it as not coming from onboarding.
                return@run SignUpIntentBuilder.create().setFromUrlCatcher(true).buildIntent(this).apply {
                    putExtra("tos_agreed", true)
                    putExtra("from_onboarding", false)
                    putExtra("launch_email_signup", true)
                    putExtra("signup_from_review", false)
                    putExtra("time_stamp", Timestamps.now())
                    putExtra("trigger_class_name", urlCatcher.intent.javaClass.simpleName)
                }
            }
            if (path.startsWith("/contextual_sign", false)) {
                val onboardingPageRouter: OnboardingPageRouter =
                    AppDataBase.instance().intentFetcher.onboardingIntents.onboardingPageRouter
                return@run onboardingPageRouter.forRegistrationType(RegistrationType.ME_TAB).buildIntent(this)
            }
            if (path.startsWith("/splash_login", false)) {
                val data = urlCatcher.intent.data
                // Missing query parameters become empty strings. For example, the path
                // /splash_login with source=abc and no redirect_url gives SplashLoginSource("abc",
                // "").
                val source = data?.getQueryParameter("source") ?: ""
                val redirectUrl = data?.getQueryParameter("redirect_url") ?: ""
                val onboardingPageRouter: OnboardingPageRouter =
                    AppDataBase.instance().intentFetcher.onboardingIntents.onboardingPageRouter
                return@run onboardingPageRouter.splashLoginIntent(this, false, SplashLoginSource(source, redirectUrl))
            }
            // A path that matches none of the prefixes yields null, so nothing is posted or
            // launched.
            null
        }
        intent1?.run {
            this@ActivitySignUpUrlCatcher.eventBus.post(DeepLinkEvent(intent.data))
            this@ActivitySignUpUrlCatcher.launchIntent(this, true)
        }


        finish()
    }

    override fun requiresAuthentication(): Boolean {
        return false
    }
}
