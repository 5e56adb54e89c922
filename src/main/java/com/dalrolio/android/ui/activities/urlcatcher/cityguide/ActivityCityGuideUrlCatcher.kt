/*
 * Handles city guide deep links. It first registers http and yelp scheme rules for the /cityguide/
 * path on the filter built from the launch intent. It then opens the city guide when the settings
 * allow it, or the login screen when they don't, and finishes in every case.
 */
package com.dalrolio.android.ui.activities.urlcatcher.cityguide

import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.urlcatching.UrlCatcherFilters as DeepLinkIntentFilter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.login.LoginActivityFactory
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity
import com.dalrolio.android.ui.activities.guide.ActivityCityGuide
import com.dalrolio.android.util.YelpLog

/**
 * {@link YelpUrlCatcherActivity} used to handle the city guide deep links.
 */
class ActivityCityGuideUrlCatcher : YelpUrlCatcherActivity(), KoinComponent {

    private val applicationSettings: ApplicationSettings by inject()

    override fun isAuthenticationRequired(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Adds the accepted /cityguide/ deep links before registering the filter
        try {
            // If registration throws a SecurityException, the error is reported remotely and the
            // activity finishes without opening any screen.
            DeepLinkIntentFilter.from(this.intent).apply {
                rules.add(DeepLinkIntentFilter.DeepLinkRule(Intent.ACTION_VIEW, "http", "/cityguide/", null))
                rules.add(DeepLinkIntentFilter.DeepLinkRule(Intent.ACTION_VIEW, "yelp", "/cityguide/", null))
            }.register()
        } catch (e: SecurityException) {
            YelpLog.remoteError(e)
            finish()
            return
        }
        // The settings check picks the destination: the guide when it can be opened, otherwise the
        // login screen.
        if (applicationSettings.canOpenCityGuide()) {
            val intent = Intent(this@ActivityCityGuideUrlCatcher, ActivityCityGuide::class.java)
            // The "category" query parameter of the deep link is passed on as the "category_click"
            // extra. It is null when the link has no data or no such parameter.
            val category = this.intent.data?.getQueryParameter("category")
            startActivity(intent.putExtra("category_click", category))
        } else {
            val intent = LoginActivityFactory.instance().createIntent(this@ActivityCityGuideUrlCatcher)
            // This extra marks the login as started from an outside request.
            intent.putExtra("yelp:external_request", true)
            startActivity(intent)
        }
        // Reached on both branches, so this catcher never stays in the back stack.
        finish()
    }
}
