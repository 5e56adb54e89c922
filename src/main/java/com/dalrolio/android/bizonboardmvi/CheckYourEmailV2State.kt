package com.dalrolio.android.bizonboardmvi

/**
 * What the claim flow's "check your e-mail" step shows: the e-mail sent (with the link to change it
 * when the owner may), the step itself, the messages of a resent e-mail and of an account not yet
 * verified, the API's errors; or the step left.
 */
sealed class CheckYourEmailV2State {
    object FinishActivity : CheckYourEmailV2State()
    /** The claim was made: the flow goes on at the claim's [nextStep] as the API names it, if the app has it. */
    data class StartNextStep(val nextStep: String?) : CheckYourEmailV2State()
    object ShowCheckYourEmail : CheckYourEmailV2State()
    data class ShowEmail(val showChangeLink: Boolean) : CheckYourEmailV2State()
    object EmailResentMessage : CheckYourEmailV2State()
    object NotYetVerifiedMessage : CheckYourEmailV2State()
    data class RecoverableError(val message: String) : CheckYourEmailV2State()
    object SomethingWentWrong : CheckYourEmailV2State()
    data class UnrecoverableError(val message: String) : CheckYourEmailV2State()
}
