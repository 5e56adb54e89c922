package com.dalrolio.android.onboarding.model.enums

/**
 * The pages of onboarding and of signing in; screenName is the name analytics reports for each.
 */
enum class OnboardingScreen(val screenName: String) {
    Landing("landing"),
    Location("location"),
    LocationBlt("location_blt"),
    LocationFallback("location_fallback"),
    BLT("blt"),
    OnboardingLogin("onboarding_login"),
    Signup("signup"),
    EmailSignup("email_signup"),
    Login("login"),
    LoginPassword("login_password"),
    PasswordlessConfirm("passwordless_confirm")
}
