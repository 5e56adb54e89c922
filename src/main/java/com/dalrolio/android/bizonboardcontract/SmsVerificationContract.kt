package com.dalrolio.android.bizonboardcontract

/** What the claim flow's text-message step tells its presenter. */
sealed class SmsVerificationEvent {
    /** The owner asked for a new code ("get a new code"). */
    object ResendCodeClicked : SmsVerificationEvent()
    /** The owner keyed in the whole [code]. */
    data class CodeEntered(val code: String) : SmsVerificationEvent()
}

/** What the claim flow's text-message step shows and where it goes next. */
sealed class SmsVerificationState {
    object ShowCodeResent : SmsVerificationState()
    object ShowCodeSuccess : SmsVerificationState()
    /** The code was refused as wrong ([message] the API's, if it gave one). */
    data class ShowInvalidCodeError(val message: String?) : SmsVerificationState()
    /** Back to the verification picker. */
    object DismissSmsVerification : SmsVerificationState()
    /** The claim is verified: the flow ends. */
    object FinishActivity : SmsVerificationState()
    data class ShowUnrecoverableError(val message: String?) : SmsVerificationState()
    /** The code couldn't be checked; the owner may key it in again. */
    data class ShowVerificationSubmitRecoverableError(val message: String) : SmsVerificationState()
    /** The code couldn't be sent; the owner may ask again or verify another way. */
    data class ShowVerificationStartRecoverableError(val message: String?) : SmsVerificationState()
    /** The claim of [businessId] waits for the approval of the phone number's change. */
    data class StartPendingApproval(val businessId: String) : SmsVerificationState()
    /** The claim of [businessId] is verified: its success step follows. */
    data class StartClaimSuccess(val businessId: String) : SmsVerificationState()
}
