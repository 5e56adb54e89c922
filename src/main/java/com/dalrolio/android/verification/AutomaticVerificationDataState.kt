package com.dalrolio.android.verification

import com.dalrolio.android.verificationmvi.AutomaticVerificationState

/**
 * What the automatic e-mail verification step's presenter posts: each is the view's state it shows
 * (a load, the verified e-mail's content, an error with the API's message, the step left).
 */
interface AutomaticVerificationDataState {
    class LoadingState(isRefresh: Boolean) : AutomaticVerificationState.Loading(isRefresh), AutomaticVerificationDataState
    object VerificationConfirmationState : AutomaticVerificationState.MainContent(), AutomaticVerificationDataState
    class ErrorState(val cta: String?) : AutomaticVerificationState.UnrecoverableError(cta), AutomaticVerificationDataState
    object Cancelled : AutomaticVerificationState.Finish(), AutomaticVerificationDataState
    class ExitViewWithAction(val action: String, val bizOwnerId: String?) :
        AutomaticVerificationState.Finish(), AutomaticVerificationDataState
}
