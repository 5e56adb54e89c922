package com.dalrolio.android.hy

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dalrolio.android.R

/** Opens the business owners' support page. */
class ContactSupportNavigator(private val context: Context) {
    fun openContactSupport() {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.biz_claim_support_url)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
