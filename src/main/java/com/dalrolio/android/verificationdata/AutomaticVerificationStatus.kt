package com.dalrolio.android.verificationdata

/** Where the automatic verification of the owner's e-mail stands, as the API says. */
sealed class AutomaticVerificationStatus {
    object Loading : AutomaticVerificationStatus()
    class VerificationSuccess(val token: String, val successUrl: String) : AutomaticVerificationStatus()
    /** The API refused ([reason] its error code); [cta] is its message to the owner. */
    class VerificationFailure(val reason: String?, val cta: String?) : AutomaticVerificationStatus()
    class RequestFailed(val message: String?) : AutomaticVerificationStatus()
    /** The verification lapsed: the e-mail must be sent again. */
    class ResendVerification(val reason: String?) : AutomaticVerificationStatus()
}

/** How leaving the verification for the claim's next step went. */
sealed class ExitVerificationStatus {
    object Loading : ExitVerificationStatus()
    object Success : ExitVerificationStatus()
    class Failure(val message: String?) : ExitVerificationStatus()
}
