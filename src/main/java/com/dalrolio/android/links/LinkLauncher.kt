package com.dalrolio.android.links

import android.content.Context
import android.content.Intent
import com.dalrolio.android.R

/** Opens the app's legal pages in the app that handles links. */
class LinkLauncher(private val context: Context) {
    fun launchTermsOfService() = launch(R.string.terms_of_service_url)

    fun launchPrivacyPolicy() = launch(R.string.privacy_policy_url)

    private fun launch(url: Int) = context.startActivity(
        LinkIntents.getIntent(context, context.getString(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
