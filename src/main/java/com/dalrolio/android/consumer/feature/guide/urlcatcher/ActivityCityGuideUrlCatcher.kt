/*
 * Handles a city guide deep link on the same path under either of two schemes. If the scheme and
 * path check throws, the error is reported and the activity finishes at once. Otherwise a feature
 * setting decides the target. When the feature is on, the city guide screen opens with the link's
 * category query value. When it is off, the home screen opens, marked as an external request. In
 * both cases the activity finishes after launching the target.
 */
package com.dalrolio.android.consumer.feature.guide.urlcatcher

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.consumer.feature.guide.ui.ActivityCityGuide
import com.dalrolio.android.home.HomeRouter
import com.dalrolio.android.appdata.ApplicationSettings as PreferencesManager
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity
import com.dalrolio.android.urlcatching.UrlCatcherFilters as UrlCatcherBuilder
import com.dalrolio.android.util.YelpLog
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent

/**
 * ActivityCityGuideUrlCatcher
 *
 * Captures a city guide deeplink with the http or yelp scheme and the /cityguide/ path.
 * Navigates to [ActivityCityGuide] with the category query parameter as category_click when city guides
 * are enabled, otherwise to the intent from [HomeRouter].
 */
@SuppressLint("A11yActivityTestCoverage")
class ActivityCityGuideUrlCatcher : YelpUrlCatcherActivity(), KoinComponent {

    /**
     * The settings object is resolved from Koin on first access. NONE mode does no locking, which
     * fits its single use from onCreate on the main thread.
     */
    val lazyFeatureFlags = lazy(LazyThreadSafetyMode.NONE) { getKoin().get<PreferencesManager>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val builder = UrlCatcherBuilder.fromIntent(this.intent)
            builder.allow("http", "/cityguide/")
            builder.allow("yelp", "/cityguide/")
            // verify throws SecurityException when neither allowed pair matches; the return stops
            // any screen from being launched.
            builder.verify()
        } catch (e: SecurityException) {
            YelpLog.remoteError(e)
            finish()
            return
        }

        if (lazyFeatureFlags.value.isCityGuideEnabled()) {
            val data = intent.data
            // The value is null when the link has no data or no category parameter, and that null
            // is still put into the extra.
            val category = data?.getQueryParameter("category")
            startDeeplinkActivity(Intent(this, ActivityCityGuide::class.java).putExtra("category_click", category), true)
        } else {
            val intent = HomeRouter.instance().homeIntent(this)
            // Marks the home intent as coming from an outside link, since the city guide target
            // was not available.
            intent.putExtra("yelp:external_request", true)
            startDeeplinkActivity(intent, true)
        }

        finish()
    }

    override fun requiresAuthentication(): Boolean = false
}
