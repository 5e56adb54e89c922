/*
 * Handles an incoming deep link itself rather than through the base class: it checks the link's
 * scheme, path and configured rules, then, if the intent carries a URI, opens the ask-anything
 * screen with that URI as an extra. A SecurityException from the checks is logged remotely and
 * nothing is opened.
 */
package com.dalrolio.android.consumer.feature.bizpageaskanything.navigation.deeplink

import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.consumer.feature.bizpageaskanything.ActivityBizPageAskAnything
import com.dalrolio.android.deeplinkdependencies.DeepLinkDependencies
import com.dalrolio.android.urlcatching.UrlCatcherFilters as DeepLinkValidator
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity
import com.dalrolio.android.util.YelpLog

class BizPageAskAnythingUrlCatcherActivity : YelpUrlCatcherActivity() {
    public override fun usesDefaultHandling(): Boolean {
        return false
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val originalIntent: Intent = getIntent()
        val dependencies = DeepLinkDependencies(originalIntent)

        // The target is only built when the incoming link passes validation.
        val targetIntent: Intent? = try {
            val validator = DeepLinkValidator.from(originalIntent)
            validator.requireSchemeAndPath("yelp", "/bizpageaskanything")
            validator.validate(dependencies.settings.value.rules)

            val uri = originalIntent.data
            // An intent with no data URI yields no target, so the activity only finishes.
            if (uri != null) {
                Intent(this, ActivityBizPageAskAnything::class.java)
                    .putExtra("args_ask_anything_deep_link_uri", uri)
            } else {
                null
            }
        } catch (e: SecurityException) {
            YelpLog.remoteError(e)
            null
        }

        targetIntent?.let {
            startTargetIntent(it, true)
        }
        // Finish runs whether or not a target was started, so this catcher does not stay open.
        finish()
    }
}
