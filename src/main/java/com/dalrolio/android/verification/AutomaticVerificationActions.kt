package com.dalrolio.android.verification

import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.metrics.AnalyticsTracker

/** What the owner with [email] did on the automatic e-mail verification step, reported to [tracker]. */
class AutomaticVerificationActions(private val email: String, private val tracker: AnalyticsTracker) {
    fun onStartedSignup() = report("started")
    fun onSuccessfulVerification() = report("verified")
    fun onErrorReceived(reason: String?) = report("error", reason)
    fun onTermsOfServiceClicked() = report("terms_of_service")
    fun onContinuedClicked() = report("continue")
    fun onRetryingVerification() = report("retry")
    fun onPrivacyPolicyClicked() = report("privacy_policy")

    private fun report(step: String, reason: String? = null) =
        tracker.track(BizOnboardBizActions.CLAIM_CONFIRMED_SIGNUP_EMAIL_VERIFICATION_VIEW, null,
            mapOf("email" to email, "step" to step, "reason" to reason))
}
