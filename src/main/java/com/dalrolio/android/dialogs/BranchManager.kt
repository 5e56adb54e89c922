package com.dalrolio.android.dialogs

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.utils.ClaimUtils
import io.branch.referral.Branch
import org.json.JSONObject

/**
 * Links that take the user from this app to the business app.
 */
object BranchManager {

    /**
     * Opens the business app's store page through a Branch link that carries the user, the place
     * in this app the link was opened from, the title it was shown under and the caller's data.
     */
    fun openBizAppStore(context: Context, userId: String, location: String, title: String, data: JSONObject) {
        data.put("user_id", userId)
        data.put("\$og_title", title)
        data.put("\$desktop_url", "https://play.google.com/store/apps/details?id=" + ClaimUtils.BIZ_APP_PACKAGE)
        Branch.getInstance(context).getShortUrl("consumer_app", location, null, data) { url, error ->
            if (error != null) {
                AppData.instance().branchLinkManager.logError("BranchManager", error)
            } else {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
