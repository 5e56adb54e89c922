package com.dalrolio.android.verificationui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.dalrolio.android.R
import com.dalrolio.android.signupsms.DisclaimerLinkListener

/** Opens the business terms from a link of [fragment]'s text. */
class BusinessTermsClickAction(private val fragment: Fragment) : View.OnClickListener {
    constructor(listener: DisclaimerLinkListener) : this(listener.fragment)

    override fun onClick(view: View) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.terms_of_service_url))))
    }
}

/** Opens the privacy policy from a link of [fragment]'s text. */
class PrivacyPolicyClickAction(private val fragment: Fragment) : View.OnClickListener {
    constructor(listener: DisclaimerLinkListener) : this(listener.fragment)

    override fun onClick(view: View) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.privacy_policy_url))))
    }
}
