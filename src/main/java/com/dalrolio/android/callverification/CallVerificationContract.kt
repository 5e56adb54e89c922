package com.dalrolio.android.callverification

/** What the claim flow's call step tells its presenter. */
sealed class CallVerificationAction {
    /** The owner asked for a new call (the "new call" link). */
    object LinkClick : CallVerificationAction()
    /** The owner asked to try the call again after it couldn't be placed. */
    object Retry : CallVerificationAction()
}

/** What the claim flow's call step shows and where it goes next. */
sealed class CallVerificationState {
    object Loading : CallVerificationState()
    object LoadingComplete : CallVerificationState()
    /** The business is being called: [code] is what the owner keys in when the phone rings. */
    data class ShowPinCode(val code: String) : CallVerificationState()
    /** The call didn't verify the claim ([subtitle] the API's message): call again or verify another way. */
    data class ShowVerificationRecoverableError(val subtitle: String?) : CallVerificationState()
    data class ShowUnrecoverableError(val message: String?) : CallVerificationState()
    /** Back to the verification picker. */
    object DismissPhoneVerification : CallVerificationState()
    /** The claim of [businessId] waits for the approval of the phone number's change. */
    data class StartPendingApproval(val businessId: String) : CallVerificationState()
    object PopBackStack : CallVerificationState()
    /** The claim of [businessId] is verified: its success step follows. */
    data class StartClaimSuccess(val businessId: String) : CallVerificationState()
    /** The claim is verified: the flow ends. */
    object FinishActivity : CallVerificationState()
}
