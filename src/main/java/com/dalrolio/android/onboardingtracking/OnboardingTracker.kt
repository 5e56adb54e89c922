package com.dalrolio.android.onboardingtracking

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.consumer.featurelib.onboarding.PasskeyErrorType
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.onboarding.enums.RegistrationType
import com.dalrolio.android.onboarding.model.enums.AuthType
import com.dalrolio.android.onboarding.model.enums.OnboardingFlow
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen

/** Logs the steps of a sign-in or sign-up: its attempts, results and errors, with the screen and flow they came from. */
class OnboardingTracker(private val tracker: AnalyticsTracker) {

    fun trackAuthAttempt(authType: AuthType, registrationType: RegistrationType, flow: OnboardingFlow, screen: OnboardingScreen) =
        log(EventIri.LogInClick, authType, registrationType, screen, "flow" to flow.name)

    fun trackGoogleCredentialReceived(flow: OnboardingFlow, screen: OnboardingScreen, registrationType: RegistrationType) =
        log(EventIri.SignUpWithGoogle, AuthType.GOOGLE, registrationType, screen, "flow" to flow.name)

    fun trackSignUpStarted(authType: AuthType, screen: OnboardingScreen, registrationType: RegistrationType) =
        log(EventIri.SignUpSubmit, authType, registrationType, screen)

    fun trackLoginSuccess(authType: AuthType, screen: OnboardingScreen, registrationType: RegistrationType) =
        log(EventIri.LogInSuccess, authType, registrationType, screen)

    fun trackAuthError(
        authType: AuthType,
        screen: OnboardingScreen,
        registrationType: RegistrationType,
        errorType: PasskeyErrorType,
        message: String,
    ) = log(EventIri.LogInError, authType, registrationType, screen, "error_type" to errorType.name, "error_message" to message)

    private fun log(
        iri: EventIri,
        authType: AuthType,
        registrationType: RegistrationType,
        screen: OnboardingScreen,
        vararg extra: Pair<String, Any?>,
    ) = tracker.logIri(
        iri, null,
        mapOf("auth_type" to authType.name, "registration_type" to registrationType.name, "screen" to screen.name) + extra
    )
}
