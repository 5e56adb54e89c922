/*
 * Handles a home deep link. It checks the incoming intent against an allow-list, stores any
 * waitlist source or post-hire business ids in application settings, then opens the home screen.
 * Everything runs in onCreate, and the activity finishes itself at the end whatever the outcome. A
 * deep link event is recorded for every launch, including links that fail verification.
 */
package com.dalrolio.android.home.ui.urlcatchers.home

import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.appsettings.putString
import com.dalrolio.android.analytics.DeepLinkEvent
import com.dalrolio.android.network.core.MetricsManager as EventDispatcher
import com.dalrolio.android.homeintents.HomeIntentsProvider
import com.dalrolio.android.homeurlcatcher.HomeUrlCatcherComponent
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity
import com.dalrolio.android.ui.util.reservations.WaitlistSurveyManager
import com.dalrolio.android.urlcatching.UrlCatcherFilters as IntentUrlMatcher
import com.dalrolio.android.util.YelpLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class ActivityHomeUrlCatcher : YelpUrlCatcherActivity(), KoinComponent {

    /**
     * Resolved through Koin on first use, which here is the metric call near the end of onCreate.
     */
    private val lazyEventDispatcher by inject<EventDispatcher>()

    override fun isHomeUrlCatcher(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val blipInstance = HomeUrlCatcherComponent(intent)
        var intent2: Intent? = null
        // A deep link that fails verification is not processed any further.
        var verified = true
        try {
            // The allowed paths are http with "/" or an empty path, the other scheme with /nearby,
            // /rez and the post-hire path, and the host home. verify checks the intent against
            // these and the configured security policy, and a SecurityException from it is caught
            // below.
            val urlMatcher = IntentUrlMatcher.from(intent)
            urlMatcher.allowPath("http", "/")
            urlMatcher.allowPath("http", "")
            urlMatcher.allowPath("yelp", "/nearby")
            urlMatcher.allowPath("yelp", "/rez")
            urlMatcher.allowPath("yelp", POST_HIRE_FOLLOWUP_PATH)
            urlMatcher.allowHost("home")
            urlMatcher.verify(blipInstance.urlCatcherConfig.securityPolicy)
        } catch (e: SecurityException) {
            YelpLog.remoteError(e)
            verified = false
        }
        if (verified) {
            val data = intent.data
            // Stays empty when the link has no path, so the post-hire check below cannot match.
            var path = ""
            if (data != null) {
                if (data.path != null) {
                    path = data.path!!
                }
                // A waitlist segment anywhere in the path wins. Because of the else, such a link
                // never reaches the post-hire parsing, even if its path also starts with the
                // post-hire path.
                if (data.pathSegments != null && data.pathSegments.contains("waitlist")) {
                    val appSettings = blipInstance.applicationSettings
                    appSettings.putString(
                        "waitlist_survey_param_source",
                        WaitlistSurveyManager.WaitlistSurveySource.PUSH.source
                    )
                }

                else if (path.startsWith(POST_HIRE_FOLLOWUP_PATH)) {
                    val bizIdParam = data.getQueryParameter("biz_ids")
                    val bizIds: MutableSet<String> = HashSet()
                    if (bizIdParam != null) {
                        // Example: "a, b,,a" splits into "a", " b", "", "a"; after trimming, the
                        // set holds "a" and "b", so duplicates collapse and
                        // empty entries are dropped.
                        val splitBizIds = bizIdParam.split(",".toRegex()).toTypedArray()
                        for (splitBizId in splitBizIds) {
                            splitBizId.trim().takeIf { it.isNotEmpty() }?.let { bizIds.add(it) }
                        }
                    }
                    // Reached empty when biz_ids is absent or holds no non-empty entries
                    // after trimming.
                    if (!bizIds.isEmpty()) {
                        blipInstance.applicationSettings.edit().putStringSet(
                            "post_hire_followup_param_biz_ids", bizIds
                        )
                            .apply()
                    } else {
                        // The message reads the raw query parameter again, so it shows null when
                        // biz_ids was absent and the untrimmed text otherwise.
                        YelpLog.remoteError(
                            blipInstance,
                            "Received post hire deeplink but could not parse biz ids from " + data.getQueryParameter(
                                "biz_ids"
                            )
                        )
                    }
                }
            }
            // The home intent is built only after verification succeeds. A rejected link leaves
            // intent2 null, so nothing is launched.
            val dependencies = blipInstance.get<HomeIntentsProvider>()
            intent2 = dependencies.homeIntents().buildIntent(this)
        }
        if (intent2 != null) {
            launchIntent(intent2, true)
        }
        // Runs whether or not the link was verified; getIntent() returns the same intent that was
        // read at the start.
        lazyEventDispatcher.addMetric(DeepLinkEvent(getIntent().data))
        finish()
    }

    companion object {
        private const val POST_HIRE_FOLLOWUP_PATH = "/hire_followup/post_call"
    }
}
