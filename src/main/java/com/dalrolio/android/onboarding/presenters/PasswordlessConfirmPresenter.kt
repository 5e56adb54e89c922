/*
 * Handles events from the passwordless-confirm screen through @EventHandler methods on an
 * AutoMviPresenter. Both the login button and the resend-link button store the event's captcha and
 * call passwordlessLogin with the view model's token. The outcome is handled by a LoginCallback
 * that holds this presenter. The two buttons differ only in shouldRefreshState. The remaining
 * buttons post navigation states or toggle the terms-of-service flag on the view model.
 * logLoginError sends the analytics payload for a failed login.
 */
package com.dalrolio.android.onboarding.presenters

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.auth.AuthService
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.linkoptions.LinkOptions
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.onboarding.enums.RegistrationType
import com.dalrolio.android.onboarding.model.enums.OnboardingFlow
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen
import com.dalrolio.android.onboardinganalytics.OnboardingAnalytics
import com.dalrolio.android.onboardingcallbacks.LoginCallback
import com.dalrolio.android.passwordlessmodel.PasswordlessConfirmModel as PasswordlessViewModel
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PasswordlessConfirmPresenter(
    eventBusRx: EventBusRx,
    private val viewModel: PasswordlessViewModel,
) : AutoMviPresenter<PasswordlessConfirmEvent, PasswordlessConfirmState>(eventBusRx), KoinComponent {
    /**
     * Overwritten with the event's captcha on each login or resend click.
     */
    private var captchaManager: com.hcaptcha.sdk.HCaptcha? = null
    private val analyticsLazy = inject<OnboardingAnalytics>()
    private val authServiceLazy = inject<AuthService>()
    private val loggerLazy = inject<AnalyticsTracker>()

    /**
     * linkOptions defaults to null, so linkParameter is null; no handler here passes it.
     */
    private fun login(
        method: String,
        token: String,
        linkOptions: LinkOptions? = null,
        loginViaEmailLink: Boolean = false,
        shouldRefreshState: Boolean = true,
    ) {
        // The returned subscription is not kept; LoginCallback receives the method, token and both
        // flags to handle the result.
        authServiceLazy.value
            .passwordlessLogin(method, token, linkOptions?.linkParameter)
            .subscribe(LoginCallback(this, method, token, shouldRefreshState, loginViaEmailLink))
    }

    @EventHandler(eventClass = PasswordlessConfirmEvent.LoginButtonClicked::class)
    private fun handleLoginBtnClick(event: PasswordlessConfirmEvent.LoginButtonClicked) {
        captchaManager = event.captcha
        // The login button passes shouldRefreshState = false, while resend keeps the default of
        // true.
        login(
            event.method,
            viewModel.token,
            loginViaEmailLink = viewModel.loginViaEmailLink,
            shouldRefreshState = false,
        )
    }

    @EventHandler(eventClass = PasswordlessConfirmEvent.ResendLinkButtonClicked::class)
    private fun handleResendLinkBtnClick(event: PasswordlessConfirmEvent.ResendLinkButtonClicked) {
        captchaManager = event.captcha

        login(
            event.method,
            viewModel.token,
            loginViaEmailLink = viewModel.loginViaEmailLink,
        )
    }

    @EventHandler(eventClass = PasswordlessConfirmEvent.SignInWithPasswordButtonClicked::class)
    private fun handleSignInWithPasswordBtnClick() {
        postState(PasswordlessConfirmState.ShowPasswordLogin)
    }

    @EventHandler(eventClass = PasswordlessConfirmEvent.TosCheckboxClicked::class)
    private fun handleTosCheckboxClick() {
        // Each click flips the flag, so two clicks restore the original value.
        viewModel.hasUserClickedTosCheckbox = !viewModel.hasUserClickedTosCheckbox
    }

    @EventHandler(eventClass = PasswordlessConfirmEvent.OpenEmailAppButtonClicked::class)
    private fun handleOpenEmailAppBtnClick() {
        postState(PasswordlessConfirmState.OpenEmailApp)
    }

    fun logLoginError(
        errorType: String,
        isOnboarding: Boolean,
    ) {
        // Logged as LogInError, with null passed as the second argument.
        loggerLazy.value.logEvent(
            EventIri.LogInError,
            null,
            mutableMapOf<String, Any>().apply {
                // isOnboarding picks between the onboarding and post-onboarding flow names.
                put("flow", if (isOnboarding) OnboardingFlow.Onboarding.flow else OnboardingFlow.Postonboarding.flow)
                put("screen", OnboardingScreen.PasswordlessConfirm.screenName)
                put("screen_type", RegistrationType.PASSWORDLESS.toString().lowercase(Locale.ENGLISH))
                put("error_type", errorType)
            },
        )
    }
}
