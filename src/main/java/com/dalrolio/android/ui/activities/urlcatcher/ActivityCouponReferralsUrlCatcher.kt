/*
 * Hands the incoming deep link to UrlRouter (with 2 as its second argument) and starts whatever
 * intent it returns. The view event is logged only when routing gives an intent. In every case the
 * activity finishes at once without showing a screen of its own.
 */
package com.dalrolio.android.ui.activities.urlcatcher

import android.os.Bundle
import com.dalrolio.android.uievents.UriViewEvent as DeepLinkViewEvent
import com.dalrolio.android.metrics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity
import com.dalrolio.android.urlrouter.UrlRouter

/**
 * Routes coupon referral deep links and logs each deep link that could be routed.
 */
class ActivityCouponReferralsUrlCatcher : YelpUrlCatcherActivity(), KoinComponent {

    private val eventLogger: AnalyticsTracker by inject()

    /**
     * Deep links of this kind are handled without requiring the user to be signed in.
     */
    override fun isAuthenticationRequired(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val routedIntent = UrlRouter(intent, 2).route(this)
        if (routedIntent != null) {
            eventLogger.logEvent(DeepLinkViewEvent(intent.data))
            startActivity(routedIntent)
        }
        finish()
    }
}
