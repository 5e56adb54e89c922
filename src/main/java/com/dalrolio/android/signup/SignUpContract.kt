package com.dalrolio.android.signup

/** What the owner does on the owners' sign-up step. */
sealed class SignUpAction {
    object AlternativeLoginPress : SignUpAction()
    object GoogleSignInPress : SignUpAction()
    object TermsAndPrivacyPolicyPress : SignUpAction()
    data class SignUpButtonPress(
        val firstName: String,
        val lastName: String,
        val email: String,
        val password: String,
        val legalChecked: Boolean,
        val marketingChecked: Boolean,
    ) : SignUpAction()
    data class GoogleSignInSuccess(val email: String?, val idToken: String, val givenName: String?, val familyName: String?) :
        SignUpAction()
    data class GoogleSignInError(val error: String) : SignUpAction()
    data class NavigateToLogIn(val isBusinessAccount: Boolean) : SignUpAction()
    data class TermsAndConditionsCheckChanged(val isChecked: Boolean) : SignUpAction()
    data class MarketingCheckChanged(val isChecked: Boolean) : SignUpAction()
}

/** What the sign-up step's view shows: the Google sign-in, the third parties offered, its errors. */
sealed class SignUpViewState {
    object ShowGoogleSignUpDialog : SignUpViewState()
    data class ShowThirdPartySignUp(val showThirdParties: Boolean) : SignUpViewState()
    object NavigateToFinishYourProfile : SignUpViewState()
    object GoogleError : SignUpViewState()
}

/**
 * Where the sign-up stands: the fields refused (the API's message, or none for the step's own), the
 * legal text and its consent, the e-mail taken, the API's error, loading; or where it goes on (the
 * log-in, the claim's verification, the claim flow, the new-business form, a business not found).
 */
sealed class SignUpState : SignUpViewState() {
    data class LogIn(val identifier: String?) : SignUpState()
    data class ShowClaimVerificationFlow(val businessId: String, val username: String?) : SignUpState()
    data class ShowNbaForm(val status: String?, val origin: String?) : SignUpState()
    data class ShowClaimFlow(val alias: String?, val origin: String?) : SignUpState()
    data class PermanentError(val message: String) : SignUpState()
    object ShowLegalText : SignUpState()
    object HideLegalText : SignUpState()
    data class ShowEnhancedLegal(val legalChecked: Boolean, val marketingChecked: Boolean) : SignUpState()
    object ShowLegalError : SignUpState()
    object HideLegalError : SignUpState()
    data class EmailAlreadyInUse(val isBusinessAccount: Boolean) : SignUpState()
    data class GeneralError(val message: String) : SignUpState()
    data class InvalidFirstName(val message: String?) : SignUpState()
    data class InvalidLastName(val message: String?) : SignUpState()
    data class InvalidEmailAddress(val message: String?) : SignUpState()
    data class InvalidOrWeakPassword(val message: String?) : SignUpState()
    data class GeneralEmojiError(val message: String) : SignUpState()
    object IsLoading : SignUpState()
}
