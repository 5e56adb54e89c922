package com.dalrolio.android.weblauncher

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens a web link in the device's browser. */
object WebLauncher {
    @JvmStatic
    fun open(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
