package com.dalrolio.android.urlrouter

import android.content.Context
import android.content.Intent
import com.dalrolio.android.ui.activities.referrals.ActivityCouponReferralsView

/**
 * Turns a link a catcher got into the intent of the app's screen its path names. [schemes] says
 * which links count: [SCHEME_WEB] (http, https), [SCHEME_APP] (yelp:) or both; any other link routes
 * nowhere. A link passed on without an action (as the Branch catcher restarts its link) counts as viewed.
 */
class UrlRouter(private val intent: Intent, private val schemes: Int) {

    /** The screen's intent, or null when the link is not one the router takes. */
    fun route(context: Context): Intent? {
        val data = intent.data ?: return null
        val scheme = when (data.scheme) {
            "http", "https" -> SCHEME_WEB
            "yelp" -> SCHEME_APP
            else -> return null
        }
        if ((intent.action ?: Intent.ACTION_VIEW) != Intent.ACTION_VIEW || schemes and scheme == 0) {
            return null
        }
        val screen = SCREENS[data.path] ?: return null
        return Intent(context, screen)
    }

    companion object {
        const val SCHEME_WEB = 1
        const val SCHEME_APP = 2

        /** The screens the router opens, by the link path that names them. */
        private val SCREENS = mapOf<String?, Class<*>>("/coupon_referrals" to ActivityCouponReferralsView::class.java)
    }
}
