/*
 * Deep-link entry point for local and weekly issue links. onCreate registers VIEW rules for the
 * http and yelp schemes on the /local_yelp and /weekly_yelp paths, plus URL rules from the
 * parser's config. It then turns the link's path segments into an ActivityLocalIssue intent,
 * records a view event, starts that intent, and finishes in every case. A SecurityException during
 * this setup is logged and replaced by the default issue intent.
 */
package com.dalrolio.android.ui.activities.localissue

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dalrolio.android.uievents.UriViewEvent as DeepLinkViewEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.urlcatching.UrlCatcherFilters as DeepLinkIntentFilter
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.network.LocalIssueRequest
import com.dalrolio.android.pg0.DeepLinkParser
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity
import com.dalrolio.android.util.YelpLog

class ActivityLocalIssueUrlCatcher : YelpUrlCatcherActivity(), KoinComponent {
    private val analyticsLazy: Lazy<AnalyticsTracker> = inject()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val intent = intent
        val deepLinkParser = DeepLinkParser(intent)

        // The try covers both rule registration and URI mapping. A SecurityException from either
        // still sends the user to the default issue screen.
        val intent2: Intent? = try {
            val newWithInternalDelegate = DeepLinkIntentFilter.forIntent(deepLinkParser.intent)
            with(newWithInternalDelegate) {
                rules.add(DeepLinkIntentFilter.DeepLinkRule("android.intent.action.VIEW", "http", "/local_yelp", null))
                rules.add(DeepLinkIntentFilter.DeepLinkRule("android.intent.action.VIEW", "yelp", "/local_yelp", null))
                rules.add(DeepLinkIntentFilter.DeepLinkRule("android.intent.action.VIEW", "http", "/weekly_yelp", null))
                rules.add(DeepLinkIntentFilter.DeepLinkRule("android.intent.action.VIEW", "yelp", "/weekly_yelp", null))
                registerUrlWithRules(deepLinkParser.config.value.urlRules)
            }
            getDeepLinkIntent(deepLinkParser)
        } catch (exception: SecurityException) {
            YelpLog.remoteError(exception)
            ActivityLocalIssue.getDefaultIntent(this)
        }
        // intent2 is null only when the link carries no data. In that case nothing is tracked or
        // started.
        if (intent2 != null) {
            analyticsLazy.value.track(DeepLinkViewEvent(intent.data))
            startActivity(intent2)
        }
        // This activity only redirects, so it closes whether or not anything was launched.
        finish()
    }

    override fun shouldCloseOnLaunch(): Boolean {
        return false
    }

    private fun getDeepLinkIntent(deepLinkParser: DeepLinkParser): Intent? {
        return transformData(deepLinkParser.intent.data)
    }

    private fun transformData(data: Uri?): Intent? {
        if (data == null) {
            // The default intent is built here but nothing is started without data.
            ActivityLocalIssue.getDefaultIntent(this)
            return null
        }
        val pathSegments = data.pathSegments
        // The segment after the first one picks the route. "/local_yelp/market/abc" gives three
        // segments with "market" at index 1, so it opens by market id "abc". "/local_yelp/123"
        // opens issue "123".
        return if (pathSegments.size >= 3 && pathSegments[1] == "market") {
            Intent(this, ActivityLocalIssue::class.java).apply {
                putExtra("market_id", pathSegments[2])
                putExtra("issue_id_type", LocalIssueRequest.IdType.MARKET_ID.toString())
            }
        } else if (pathSegments.size >= 2) {
            ActivityLocalIssue.getIssueIntent(this, pathSegments[1])
        } else {
            // A single segment such as "/weekly_yelp" has no id, so it falls back to the default
            // issue.
            ActivityLocalIssue.getDefaultIntent(this)
        }
    }
}
