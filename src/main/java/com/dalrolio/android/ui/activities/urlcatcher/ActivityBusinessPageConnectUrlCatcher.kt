/*
 * Handles a deep link that opens a business page. The incoming intent is first checked against a
 * VIEW rule and three required query parameters. Then post_id and source are saved to application
 * settings, and biz_id selects the business page to launch. Every path through onCreate ends in
 * finish(), either after that launch or right away when validation fails or the intent carries no
 * data.
 */
package com.dalrolio.android.ui.activities.urlcatcher

import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.bizpage.BizPageIntentBuilder
import com.dalrolio.android.urlcatching.UrlCatcherFilters as DeepLinkValidator
import com.dalrolio.android.navigation.IntentFetcher
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity
import com.dalrolio.android.urlcatcher.UrlCatcherIntentData
import com.dalrolio.android.util.YelpLog

class ActivityBusinessPageConnectUrlCatcher : YelpUrlCatcherActivity() {

    /**
     * Always false here, so silent account confirmation is not supported for this link.
     */
    override fun isSilentAccountConfirmationSupported(): Boolean {
        return false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Parse the URL to figure out which activity to navigate to.
        val intent = intent
        val urlHelper = UrlCatcherIntentData(intent)
        val deepLinkIntent: Intent?

        try {
            // A SecurityException from building or configuring the validator is logged remotely
            // and the activity finishes before any parameter is read or stored.
            val validator = DeepLinkValidator.create(urlHelper.intent)
            validator.intentRules.add(DeepLinkValidator.IntentRule("android.intent.action.VIEW", "yelp", "view_post_biz_details", null))
            validator.requireParameter("biz_id")
            validator.requireParameter("post_id")
            validator.requireParameter("source")
        } catch (e: SecurityException) {
            YelpLog.remoteError(e)
            finish()
            return
        }

        val data = urlHelper.data
        if (data != null) {
            val postId = data.getQueryParameter("post_id")
            // Both values are saved before the page intent is built; getQueryParameter yields null
            // for an absent key, and that null is passed on as is.
            urlHelper.applicationSettings.setBizConnectPostId(postId)
            val source = data.getQueryParameter("source")
            urlHelper.applicationSettings.setBizConnectSource(source)
            val bizId = data.getQueryParameter("biz_id")

            // Resolve the IntentFetcher from the dependency container.
            val intentFetcher = org.koin.core.context.GlobalContext.get().get<Any>(
                IntentFetcher::class,
                null,
                null
            ) as IntentFetcher
            intentFetcher.bizPageIntents

            deepLinkIntent = BizPageIntentBuilder().createBizPageIntent(this, bizId)
        } else {
            deepLinkIntent = null
        }

        if (deepLinkIntent != null) {
            startActivity(deepLinkIntent)
        }
        // Reached on both branches, so the activity closes whether or not a page was started.
        finish()
    }
}
