package com.dalrolio.android.verificationcontract

import com.dalrolio.android.verificationmethods.VerificationMethod

/** What the verification picker's view tells its presenter. */
sealed class VerificationPickerEvent {
    object RetryClicked : VerificationPickerEvent()
    object BackPressed : VerificationPickerEvent()
    object ClaimEmailWarningClicked : VerificationPickerEvent()
    /** The owner asked to change the business's phone (the call row's link). */
    object ChangePhoneNumberClicked : VerificationPickerEvent()
    /** The owner picked [method] in the list. */
    data class VerificationMethodSelected(val method: VerificationMethod) : VerificationPickerEvent()
    /** The owner went on with [method] (the action button of its expanded row; [email] what its e-mail field holds). */
    data class ContinueClicked(val method: VerificationMethod, val email: String?) : VerificationPickerEvent()
}

/** What the verification picker shows and where it goes next. */
sealed class VerificationPickerState {
    object ShowVerificationOptionsLoading : VerificationPickerState()
    data class ShowVerificationOptions(
        val verificationMethods: List<VerificationMethod>,
        val selectedVerificationMethod: String?,
    ) : VerificationPickerState()
    data class ShowRecoverableError(val errorMessage: String?) : VerificationPickerState()
    data class ShowUnrecoverableError(val errorMessage: String?) : VerificationPickerState()
    object ShowFullScreenLoading : VerificationPickerState()
    object ShowInvalidExtensionDialog : VerificationPickerState()
    object ShowInvalidPhoneNumberDialog : VerificationPickerState()
    object ShowPhoneNumberChangeDialog : VerificationPickerState()
    object ShowUpdateExtensionDialog : VerificationPickerState()
    data class NavigateToSetBusinessPhoneNumber(val businessId: String, val businessName: String?) :
        VerificationPickerState()
    data class ShowEmailError(val errorMessage: String?, val emailDomain: String?) : VerificationPickerState()
    data class EmailVerificationLoading(val isLoading: Boolean) : VerificationPickerState()
    data class NavigateToCheckYourEmail(val requestId: String, val businessName: String?, val businessId: String) :
        VerificationPickerState()
    data class NavigateToCheckYourInbox(
        val requestId: String,
        val businessName: String?,
        val businessId: String,
        val phoneNumber: String?,
    ) : VerificationPickerState()
    data class NavigateToCallVerification(
        val claimId: String?,
        val localizedPhone: String?,
        val dialablePhone: String?,
        val phoneExtension: String?,
        val isMobilePhone: Boolean,
    ) : VerificationPickerState()
    data class NavigateToSmsVerification(
        val claimId: String?,
        val localizedPhone: String?,
        val dialablePhone: String?,
    ) : VerificationPickerState()
    data class NavigateToAutomaticVerification(
        val claimId: String?,
        val businessId: String,
        val businessName: String?,
        val verificationType: String,
    ) : VerificationPickerState()
    data class ShowClaimEmailWarning(val warningText: String, val linkText: String) : VerificationPickerState()
    object ShowExitDialog : VerificationPickerState()
    object DismissExitDialog : VerificationPickerState()
    object PopBackStack : VerificationPickerState()
    object FinishActivity : VerificationPickerState()
}
