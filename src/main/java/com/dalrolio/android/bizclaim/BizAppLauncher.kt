package com.dalrolio.android.bizclaim

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dalrolio.android.utils.ClaimUtils

/** The business owners' app: whether it is on the device, its page in the app store, the app itself. */
class BizAppLauncher(private val context: Context) {
    fun isBizAppInstalled(): Boolean = ClaimUtils.isBizAppInstalled(context.packageManager)

    fun openAppStore() {
        start(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ClaimUtils.BIZ_APP_PACKAGE)))
    }

    fun openApp() {
        context.packageManager.getLaunchIntentForPackage(ClaimUtils.BIZ_APP_PACKAGE)?.let { start(it) }
    }

    private fun start(intent: Intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
