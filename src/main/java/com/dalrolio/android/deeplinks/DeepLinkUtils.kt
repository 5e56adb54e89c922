package com.dalrolio.android.deeplinks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.externallinks.ExternalLinkRouter

/** Reads the app's deep links. */
object DeepLinkUtils {
    /**
     * The extras of the screen the deep link [intent] opens (a search link's search), or null when
     * it opens none.
     */
    @JvmStatic
    fun resolveDeepLinkIntent(activity: Activity, intent: Intent): Bundle? =
        ExternalLinkRouter.resolveIntent(activity, intent)?.extras
}
