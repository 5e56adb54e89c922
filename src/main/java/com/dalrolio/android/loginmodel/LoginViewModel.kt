package com.dalrolio.android.loginmodel

import com.dalrolio.android.model.onboarding.enums.RegistrationType

/**
 * What the login screen was opened for: where the sign-in started, whether the terms' consent is
 * skipped and whether the login sends a magic link instead of asking for a password.
 */
data class LoginViewModel(
    var registrationType: RegistrationType = RegistrationType.DEFAULT,
    val skipTermsConsent: Boolean = false,
    val isPasswordless: Boolean = false,
)
