/*
 * Handles a view-posts deep link. It drops the link unless it passes scheme, path and config-rule
 * checks. Otherwise it takes the post id from the query string, stores it in application settings
 * and opens the view-posts screen. The activity finishes on every path, so it never stays on
 * screen; an analytics event is sent only when a screen is actually launched.
 */
package com.dalrolio.android.home.ui.urlcatchers.yelpconnect

import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.connectrouting.ConnectRouter
import com.dalrolio.android.analytics.DeepLinkEvent as ViewPostEvent
import com.dalrolio.android.deeplinkparams.DeepLinkParams
import com.dalrolio.android.urlcatching.UrlCatcherFilters as DeepLinkBuilder
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity
import com.dalrolio.android.util.YelpLog
import org.koin.android.ext.android.getKoin
import org.koin.core.context.GlobalContext
import kotlin.LazyThreadSafetyMode

class ActivityConnectViewPostUrlCatcher : YelpUrlCatcherActivity() {

    /**
     * Resolved from Koin on first use, which only happens once a launch intent has been built.
     */
    private val eventBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AnalyticsTracker>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val params = DeepLinkParams(intent)
        // A deep link that fails validation is dropped without opening anything
        try {
            val intentBuilder = DeepLinkBuilder.fromIntent(intent)
            intentBuilder.requireSchemeAndPath("yelp", "/view_posts")
            // Any of the three checks can throw SecurityException, which the catch below handles
            // by logging and finishing before the query string is read.
            intentBuilder.validate(params.deepLinkConfig.value.validationRules)
        } catch (e: SecurityException) {
            YelpLog.remoteError(e)
            finish()
            return
        }

        // Stays null when the link has no data URI or no post_id, so nothing is launched or
        // tracked, but the activity still finishes.
        var launchIntent: Intent? = null
        val uri = intent.data
        if (uri != null) {
            val postId = uri.getQueryParameter("post_id")
            if (postId != null) {
                // The post id is passed to the destination through application settings rather
                // than as an extra on the router intent.
                params.applicationSettings.value.setPendingPostId(postId)
                launchIntent = GlobalContext.get().get<ConnectRouter>().viewPostsRouter().createIntent(this)
            } else {
                YelpLog.remoteError(params, "Deeplink did not have the Post Id")
            }
        }

        launchIntent?.let {
            val data = this.intent.data
            eventBus.track(ViewPostEvent(data))
            launchIntent(it, true)
        }
        // Reached on every path after validation, whether or not a screen was launched.
        finish()
    }

    override fun shouldLogUrlOpen() = false
}
