package com.dalrolio.android.bizonboardcontract

import com.dalrolio.android.apis.bizapp.models.UtmParameters

/** What the owner does on the step a claim e-mail's link opens: tries again after an error. */
sealed class EmailVerificationDeepLinkEvent {
    object RetryClicked : EmailVerificationDeepLinkEvent()
}

/**
 * What the step a claim e-mail's link opens shows or starts: an error (with a retry, or without),
 * the question whether the owner uses the right account, the claim's verification by the business's
 * phone after a log-in, the claim started again at its verification, or the step left.
 */
sealed class EmailVerificationDeepLinkState {
    data class RecoverableError(val message: String) : EmailVerificationDeepLinkState()
    data class UnrecoverableError(val message: String) : EmailVerificationDeepLinkState()
    data class ClaimAlreadyStarted(val subtitle: String) : EmailVerificationDeepLinkState()
    object FinishActivity : EmailVerificationDeepLinkState()
    data class StartDeepLinkLogIn(
        val businessId: String,
        val localizedPhone: String?,
        val extension: String?,
        val utmParameters: UtmParameters,
    ) : EmailVerificationDeepLinkState()
    data class StartVerificationOptions(val businessId: String, val utmParameters: UtmParameters) :
        EmailVerificationDeepLinkState()
}
