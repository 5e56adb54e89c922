package com.dalrolio.android.verification


/** What the automatic e-mail verification step's view sends its presenter. */
sealed class AutomaticVerificationEvent {
    object ContinueClicked : AutomaticVerificationEvent()
    object RetryStartClicked : AutomaticVerificationEvent()
    object EditBusinessClicked : AutomaticVerificationEvent()
    object TermsOfServiceClicked : AutomaticVerificationEvent()
    object PrivacyPolicyClicked : AutomaticVerificationEvent()

    /** The names the step's view sends them by. */
    companion object {
        val Continue: AutomaticVerificationEvent = ContinueClicked
        val Retry: AutomaticVerificationEvent = RetryStartClicked
        val ChangeUser: AutomaticVerificationEvent = EditBusinessClicked
    }
}
