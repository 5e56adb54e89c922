package com.dalrolio.android.verificationui

import android.view.View
import android.widget.TextView
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.states.MviState
import com.dalrolio.android.verification.AutomaticVerificationEvent

/** The business terms' link of the automatic verification step: its presenter opens them. */
class TermsClickListener(private val fragment: AutoMviFragment<AutomaticVerificationEvent, out MviState>) : View.OnClickListener {
    override fun onClick(view: View) = fragment.fireEvent(AutomaticVerificationEvent.TermsOfServiceClicked)
}

/** The privacy policy's link of the automatic verification step: its presenter opens it. */
class PrivacyClickListener(private val fragment: AutoMviFragment<AutomaticVerificationEvent, out MviState>) : View.OnClickListener {
    override fun onClick(view: View) = fragment.fireEvent(AutomaticVerificationEvent.PrivacyPolicyClicked)
}

/** Shows [message] followed by [linkText], which runs [onClick] when tapped. */
fun TextView.bind(message: String, linkText: String, onClick: () -> Unit) =
    LinkSpanHelper.setLinkText(this, message, linkText, onClick)
