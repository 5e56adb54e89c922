package com.dalrolio.android.authflow

/** What the owner does on the owners' log-in step. */
sealed class LogInDelayEvent {
    object LogInClicked : LogInDelayEvent()
    object ForgotPasswordClicked : LogInDelayEvent()
    object GoogleSignInClicked : LogInDelayEvent()
    object SignUpClicked : LogInDelayEvent()
    data class CheckboxToggled(val termsAndConditionsCheckbox: Boolean? = null, val marketingCheckbox: Boolean? = null) :
        LogInDelayEvent()
    data class LegalLinkClicked(val span: String) : LogInDelayEvent()
    data class GoogleSignInSuccess(val email: String?, val idToken: String) : LogInDelayEvent()
    data class GoogleSignInError(val error: String) : LogInDelayEvent()
}

/** What the log-in step's own view shows: the Google sign-in, the third parties offered, its errors; the forgotten password. */
sealed class LogInDelayState {
    data class NavigateToForgotPassword(val email: String) : LogInDelayState()
    object ShowGoogleSignInDialog : LogInDelayState()
    data class ShowThirdPartyLogIn(val isVisible: Boolean) : LogInDelayState()
    object GoogleError : LogInDelayState()
}

/**
 * Where the owners' log-in stands: the fields refused, the API's errors, loading, the legal text; or
 * where it goes on (the claim's verification, the claim flow, the new-business form, the sign-up).
 */
sealed class BizOnboardAuthState : LogInDelayState() {
    object HideLegalText : BizOnboardAuthState()
    object ShowLegalText : BizOnboardAuthState()
    object NavigateToNbaScreen : BizOnboardAuthState()
    data class InvalidEmail(val errorMessage: String?) : BizOnboardAuthState()
    data class InvalidPassword(val errorMessage: String?) : BizOnboardAuthState()
    object EmailAlreadyInUseError : BizOnboardAuthState()
    data class PermanentError(val message: String) : BizOnboardAuthState()
    object Loading : BizOnboardAuthState()
    data class GeneralError(val message: String) : BizOnboardAuthState()
    object ShowCaptchaFlow : BizOnboardAuthState()
    object CaptchaError : BizOnboardAuthState()
    data class ShowClaimFlow(val isClaiming: Boolean, val verificationDisabled: Boolean) : BizOnboardAuthState()
    data class ShowClaimVerificationFlow(val businessId: String, val claimInfo: String?) : BizOnboardAuthState()
    data class ShowNbaForm(val businessId: String?, val formData: String?) : BizOnboardAuthState()
    data class NavigateToSignUp(val email: String?) : BizOnboardAuthState()
    data class ResetRequiredError(val email: String) : BizOnboardAuthState()
}

/** The owners' log-in's captcha; the log-in asks nothing of it yet. */
class CaptchaHelper
