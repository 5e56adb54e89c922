package com.dalrolio.android.loginoptions

import com.dalrolio.android.model.onboarding.enums.RegistrationType
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen

/** What the sign-in options under the login form show: the screen they are on and the options hidden from it. */
data class LoginOptionsViewModel(
    val screen: OnboardingScreen,
    var hideFacebookLogin: Boolean,
    var hideGoogleLogin: Boolean,
    var hidePasskeyLogin: Boolean,
    var email: String?,
    var isBottomSheet: Boolean,
    var showTermsCheckbox: Boolean,
    var registrationType: RegistrationType,
    var errorMessage: String?,
    var eventTimeMillis: Long,
    var requestId: String,
)
