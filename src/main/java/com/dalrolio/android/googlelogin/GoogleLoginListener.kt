package com.dalrolio.android.googlelogin

import com.dalrolio.android.model.onboarding.enums.RegistrationType
import com.dalrolio.android.onboarding.model.enums.AuthType
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen

/** The screen a Google sign-in runs over: it starts the sign-in and goes on once a sign-in is under way. */
interface GoogleLoginListener {
    fun showGoogleLoginView(screen: OnboardingScreen, eventTimeMillis: Long, registrationType: RegistrationType)

    fun proceedWithAuth(authType: AuthType)
}
