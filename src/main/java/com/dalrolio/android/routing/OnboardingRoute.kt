package com.dalrolio.android.routing

import com.dalrolio.android.model.onboarding.enums.RegistrationType

/** The route into onboarding's sign-up page. */
object OnboardingRoute {
    /** Where the user came from, which the sign-up page names. */
    data class Args(val registrationType: RegistrationType)
}
