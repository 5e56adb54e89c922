package com.dalrolio.android.bizonboardcontract

/** What the claim flow's business phone step tells its presenter. */
sealed class SetBusinessPhoneNumberEvent {
    /** The owner saved the phone and extension typed (null where left blank). */
    data class SaveChanges(val localizedPhone: String?, val extension: String?) : SetBusinessPhoneNumberEvent()
    /** The owner tapped the subtitle's link asking for an extension. */
    object AddExtensionClicked : SetBusinessPhoneNumberEvent()
    object PhoneNumberClicked : SetBusinessPhoneNumberEvent()
    object PhoneNumberExtensionClicked : SetBusinessPhoneNumberEvent()
    object ContactUsClicked : SetBusinessPhoneNumberEvent()
}

/** What the claim flow's business phone step shows and where it goes next. */
sealed class SetBusinessPhoneNumberState {
    /** Back to the verification picker with the phone saved. */
    data class NavigateToVerificationPicker(
        val businessId: String,
        val businessName: String?,
        val localizedPhone: String,
        val extension: String?,
        val showEmailWarning: Boolean,
    ) : SetBusinessPhoneNumberState()
    data class BusinessName(val businessName: String) : SetBusinessPhoneNumberState()
    object PhoneExtensionError : SetBusinessPhoneNumberState()
    object PhoneNumberError : SetBusinessPhoneNumberState()
    object TitleToUpdate : SetBusinessPhoneNumberState()
    object PhoneNumberLock : SetBusinessPhoneNumberState()
    object RequiredFieldError : SetBusinessPhoneNumberState()
}
