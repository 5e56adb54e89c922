/*
 * Drives the log-in screen: each @EventHandler method takes one event from the EventBusRx, records
 * it with the analytics tracker and the auth tracker, and answers by posting a LogInState or a
 * LogInEffect. Email and Google log in call the AuthRepository and map each result variant to an
 * effect, ending in authenticate on success. captchaPending and captchaClient are shared between
 * onEmailLogInClicked and logInWithEmail. The consent toggles write into authState.consent, which
 * onStart reads again when it picks the layout.
 */
package com.dalrolio.android.bizonboard.auth.domain

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.hcaptcha.sdk.a
import com.dalrolio.android.R
import com.dalrolio.android.appdata.BaseYelpApplication
import com.dalrolio.android.auth.AuthRepository
import com.dalrolio.android.auth.AuthRouter
import com.dalrolio.android.auth.AuthTracker
import com.dalrolio.android.auth.LogInEffect
import com.dalrolio.android.auth.LogInEvent
import com.dalrolio.android.auth.LogInState
import com.dalrolio.android.auth.LogInToggleEvent
import com.dalrolio.android.authdata.AuthResult
import com.dalrolio.android.authdata.AuthService
import com.dalrolio.android.authdata.AuthState
import com.dalrolio.android.authdata.LoginResult
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.bizonboard.auth.AuthContract.HomeScreenRedesign
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.captcha.CaptchaErrorHandler
import com.dalrolio.android.captcha.CaptchaSuccessHandler
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.textutils.TextChecks
import com.dalrolio.android.util.YelpLog
import kotlin.LazyThreadSafetyMode

@SuppressLint("TooManyMviAnnotations", "AndroidSdkOrAppDataImported")
class LogInPresenter(
    eventBus: EventBusRx,
    private val repository: AuthRepository,
    private val schedulerConfig: SchedulerProvider,
    private val authState: AuthState,
    private val authRouter: AuthRouter,
    private val bizActionTracker: AnalyticsTracker,
    private val tracker: AuthTracker,
) : AuthPresenter<LogInEvent, LogInState>(eventBus, repository, schedulerConfig, authState) {

    /**
     * The AuthService is looked up in Koin only on first use, which happens only on the
     * pending-captcha path. SYNCHRONIZED makes concurrent first reads share a single lookup.
     */
    private val lazyAuthService: Lazy<AuthService> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get()
        }

    /**
     * Read by onEmailLogInClicked to choose between a captcha check and a direct log in. It is set
     * back to false by both captcha failure branches and at the start of every logInWithEmail
     * call.
     */
    var captchaPending: Boolean = false
    /**
     * Checked and handed to CaptchaSuccessHandler when a captcha is pending. A null value here
     * makes a pending log in fail with the unknown-error message.
     */
    var captchaClient: a? = null

    /**
     * Posts Initializing first, then the layout effect, then the view tracking calls. It finishes
     * with the ScreenLoaded state, which carries the prefill email.
     */
    override fun onStart(owner: LifecycleOwner) {
        authRouter.run {
            postStateChange(LogInEffect.Initializing)
            // For STATUS_QUO with consent required and terms not yet accepted, the legacy login is
            // shown; with terms accepted it is the redesign. Any other redesign value always shows
            // the legacy login, whatever the consent state.
            when (getHomeScreenRedesign()) {
                HomeScreenRedesign.STATUS_QUO -> {
                    if (isConsentRequired() && authState.consent.termsAccepted.not()) {
                        postStateChange(LogInEffect.ShowLegacyLogin)
                    } else {
                        postStateChange(LogInEffect.ShowRedesignLogin)
                    }
                }
                else -> postStateChange(LogInEffect.ShowLegacyLogin)
            }
            bizActionTracker.track(
                bizAction = BizOnboardBizActions.ACCOUNT_LOGIN_VIEW,
                uuid = authState.sessionId,
            )
            tracker.trackScreenLoaded()
            postState(LogInState.ScreenLoaded(getPrefillEmail()))
        }
    }

    /**
     * Reveal password click handler. Only tracks the click.
     */
    @EventHandler(eventClass = LogInEvent.RevealPasswordClicked::class)
    private fun onRevealPasswordClicked() {
        tracker.trackRevealPasswordClickedEvent()
    }

    /**
     * Forgot password click handler. Tracks the click and moves to the forgot password state.
     * @param event The forgot password click event
     */
    @EventHandler(eventClass = LogInEvent.ForgotPasswordClicked::class)
    private fun onForgotPasswordClicked(event: LogInEvent.ForgotPasswordClicked) {
        bizActionTracker.track(
            bizAction = BizOnboardBizActions.ACCOUNT_LOGIN_FORGOT_PASSWORD_CLICK,
            uuid = authState.sessionId,
        )
        tracker.trackForgotPasswordClickedEvent()
        // The email typed so far is passed on into the ForgotPassword state.
        postState(LogInState.ForgotPassword(event.inputEmail))
    }

    /**
     * Sign in with Google click handler. Tracks the click and moves to the Google log in state.
     */
    @EventHandler(eventClass = LogInEvent.GoogleLogInClicked::class)
    private fun onGoogleLogInClicked() {
        bizActionTracker.track(
            bizAction = BizOnboardBizActions.ACCOUNT_LOGIN_GOOGLE_CLICK,
            uuid = authState.sessionId,
        )
        tracker.trackClickGoogleEvent()
        postState(LogInState.GoogleLogIn)
    }

    /**
     * Sign up click handler. Tracks the click and navigates to sign up.
     */
    @EventHandler(eventClass = LogInEvent.SignUpClicked::class)
    private fun onSignUpClicked() {
        bizActionTracker.track(
            bizAction = BizOnboardBizActions.ACCOUNT_LOGIN_SIGNUP_CLICK,
            uuid = authState.sessionId,
        )
        tracker.trackBackEvent()
        postStateChange(LogInEffect.NavigateToSignUp(0))
    }

    /**
     * Terms of Service click handler.
     */
    @EventHandler(eventClass = LogInToggleEvent.TermsOfServiceClicked::class)
    private fun onTermsOfServiceClicked() {
        bizActionTracker.track(
            bizAction = BizOnboardBizActions.ACCOUNT_LOGIN_TERMS_OF_SERVICE_CLICK,
            uuid = authState.sessionId,
        )
        tracker.trackTermsOfServiceClickEvent()
        authRouter.openTermsOfService()
    }

    /**
     * Privacy Policy click handler.
     */
    @EventHandler(eventClass = LogInToggleEvent.PrivacyPolicyClicked::class)
    private fun onPrivacyPolicyClicked() {
        bizActionTracker.track(
            bizAction = BizOnboardBizActions.ACCOUNT_LOGIN_PRIVACY_POLICY_CLICK,
            uuid = authState.sessionId,
        )
        tracker.trackPrivacyPolicyClickEvent()
        authRouter.openPrivacyPolicy()
    }

    /**
     * Validates the credentials, then either starts a captcha verification or logs in directly.
     * Only the first failing check produces an effect.
     */
    @EventHandler(eventClass = LogInEvent.EmailLogInClicked::class)
    fun onEmailLogInClicked(event: LogInEvent.EmailLogInClicked) {
        when {
            // Checks run in order, so an empty email with the password "abc" posts only
            // EmailRequired. A filled email with a null password counts as length 0, and 0 < 6
            // gives PasswordTooShort.
            TextChecks.isEmpty(event.credentials.email) ->
                postStateChange(LogInEffect.EmailRequired(null))
            (event.credentials.password?.length ?: 0) < MINIMUM_PASSWORD_LENGTH ->
                postStateChange(LogInEffect.PasswordTooShort(null))
            else ->
                if (captchaPending) {
                    // A captcha has to be solved before the email log in is sent.
                    if (captchaClient == null) {
                        // Clearing the flag means the next tap skips the captcha branch and goes
                        // straight to logInWithEmail.
                        captchaPending = false
                        YelpLog.remoteError(CAPTCHA_TAG, CAPTCHA_UNEXPECTED_NULL)
                        tracker.trackLogInError(CAPTCHA_REQUIRED_EVENT)
                        showError(R.string.YPErrorUnknown, false)
                    } else if (!authRouter.isCaptchaEnabled()) {
                        captchaPending = false
                        YelpLog.remoteError(CAPTCHA_TAG, CAPTCHA_NOT_ENABLED)
                        tracker.trackLogInError(CAPTCHA_REQUIRED_EVENT)
                        showError(R.string.YPErrorUnknown, false)
                    } else {
                        // The field was checked non-null just above. Copying it into a val means
                        // the success handler gets this instance even if the field is reassigned
                        // later.
                        val client = captchaClient!!
                        // The verification request is subscribed with handler objects that hold
                        // this presenter and the original event. No subscribeOn or observeOn is
                        // applied to it here.
                        val request = lazyAuthService.value.verifyHCaptCharge()
                        autoDispose(
                            request.subscribe(
                                CaptchaSuccessHandler(
                                    captchaClient = client,
                                    presenter = this@LogInPresenter,
                                    loginEvent = event,
                                ),
                                CaptchaErrorHandler(presenter = this@LogInPresenter),
                            )
                        )
                    }
                } else {
                    // With no captcha pending, the log in is sent with the router's current
                    // captcha flag and no token.
                    logInWithEmail(event, authRouter.isCaptchaEnabled(), null)
                }
        }
    }

    /**
     * Runs once Google authorization has produced a token and an optional auth code. It exchanges
     * them through the repository with the session locale, posting loading, success or error
     * effects as results arrive.
     */
    @EventHandler(eventClass = LogInEvent.GoogleAuthSuccess::class)
    private fun logInWithGoogle(event: LogInEvent.GoogleAuthSuccess) {
        bizActionTracker.track(
            bizAction = BizOnboardBizActions.ACCOUNT_GOOGLE_AUTHORIZATION_SUCCESS,
            uuid = authState.sessionId,
        )
        tracker.trackGoogleAuthSuccessEvent()

        val request = repository.googleLogIn(
            event.token,
            event.authCode,
            authState.locale,
        )

        // The request is subscribed on the subscribe scheduler, and results are observed on the
        // observe scheduler, where every postStateChange in the callback runs.
        autoDispose(
            request
                .subscribeOn(schedulerConfig.subscribeScheduler())
                .observeOn(schedulerConfig.observeScheduler())
                .subscribe { result ->
                    when (result) {
                        is AuthResult.Loading -> postStateChange(LogInEffect.ShowLoading)
                        is AuthResult.Success -> {
                            tracker.trackGoogleEvent()
                            // The new-user flag comes from the server result here, whereas the
                            // email path always passes false.
                            authenticate(result.isNewUser)
                        }
                        is AuthResult.ServerError -> {
                            tracker.trackGoogleLogInError(result.code)
                            // A server error shows the server's error text, whether or not an auth
                            // code came with it.
                            if (!event.authCode.isNullOrEmpty()) {
                                postStateChange(
                                    LogInEffect.ShowErrorMessage(message = result.message)
                                )
                            } else {
                                postStateChange(LogInEffect.ShowErrorMessage(message = result.message))
                            }
                        }
                        is AuthResult.NetworkError -> {
                            // The network, validation and unknown errors all follow one pattern:
                            // the code goes to the tracker and the message goes to the screen.
                            tracker.trackGoogleLogInError(result.code)
                            postStateChange(LogInEffect.ShowErrorMessage(message = result.message))
                        }
                        is AuthResult.ValidationError -> {
                            tracker.trackGoogleLogInError(result.code)
                            postStateChange(LogInEffect.ShowErrorMessage(message = result.message))
                        }
                        is AuthResult.UnknownError -> {
                            tracker.trackGoogleLogInError(result.code)
                            postStateChange(LogInEffect.ShowErrorMessage(message = result.message))
                        }
                    }
                }
        )
    }

    @EventHandler(eventClass = LogInEvent.GoogleAuthError::class)
    private fun logInWithGoogleError(state: LogInEvent.GoogleAuthError) {
        bizActionTracker.track(
            bizAction = BizOnboardBizActions.ACCOUNT_GOOGLE_AUTHORIZATION_ERROR,
            uuid = authState.sessionId,
        )
        tracker.trackGoogleError(state.error)
        postState(LogInState.Idle)
    }

    /**
     * Reset password click handler. Moves to the forgot password state with the entered email.
     * @param event The reset password click event
     */
    @EventHandler(eventClass = LogInEvent.ResetPasswordClicked::class)
    private fun onResetPasswordClicked(event: LogInEvent.ResetPasswordClicked) {
        postState(LogInState.ForgotPassword(event.inputEmail))
    }

    /**
     * These toggles write straight into the shared authState.consent. The terms value is read by
     * onStart the next time the screen starts.
     */
    @EventHandler(eventClass = LogInToggleEvent.PrivacyPolicyToggled::class)
    private fun onToggledPrivacyPolicy(state: LogInToggleEvent.PrivacyPolicyToggled) {
        authState.consent.privacyAccepted = state.isChecked
    }

    @EventHandler(eventClass = LogInToggleEvent.TermsOfServiceToggled::class)
    private fun onToggledTermsOfService(state: LogInToggleEvent.TermsOfServiceToggled) {
        authState.consent.termsAccepted = state.isChecked
    }

    /**
     * Sends the email log in with an optional captcha token. It is called here with a null token,
     * and it is public so other holders of the presenter can call it too.
     */
    fun logInWithEmail(
        event: LogInEvent.EmailLogInClicked,
        captchaEnabled: Boolean,
        captchaToken: String?,
    ) {
        // Cleared before the request is built, so a later tap of the log-in button is not routed
        // into the captcha branch again.
        captchaPending = false
        bizActionTracker.track(
            bizAction = BizOnboardBizActions.ACCOUNT_LOGIN_EMAIL_LOGIN_CLICK,
            uuid = authState.sessionId,
        )
        tracker.trackEmailEvent()
        val request = repository.logInWithEmail(
            locale = authState.locale,
            email = event.credentials.email,
            password = event.credentials.password,
            captchaEnabled = captchaEnabled,
            captchaToken = captchaToken,
        )
        autoDispose(
            request
                .subscribeOn(schedulerConfig.subscribeScheduler())
                .observeOn(schedulerConfig.observeScheduler())
                .subscribe { result ->
                    when (result) {
                        is LoginResult.Loading -> postStateChange(LogInEffect.ShowLoading)
                        is LoginResult.Success -> {
                            bizActionTracker.track(
                                bizAction = BizOnboardBizActions.ACCOUNT_LOGIN,
                                uuid = authState.sessionId,
                            )
                            tracker.trackLoginSuccessEvent()
                            // Email log in always reports isNewUser = false to authenticate.
                            authenticate(isNewUser = false)
                        }
                        is LoginResult.ServerError -> {
                            tracker.trackLogInError(result.code)
                            postStateChange(LogInEffect.ShowErrorMessage(message = result.message))
                        }
                        is LoginResult.NetworkError -> {
                            tracker.trackLogInError(result.code)
                            postStateChange(LogInEffect.ShowErrorMessage(message = result.message))
                        }
                        is LoginResult.ValidationError -> {
                            tracker.trackLogInError(result.code)
                            // A validation error does not show a message. Instead it moves to
                            // verification with the email that was entered.
                            postStateChange(LogInEffect.NavigateToVerification(event.credentials.email))
                        }
                        is LoginResult.UnknownError -> {
                            tracker.trackLogInError(result.code)
                            postStateChange(LogInEffect.ShowErrorMessage(message = result.message))
                        }
                    }
                }
        )
    }

    /**
     * Shows a string resource error with a retry flag, or falls back to the no-network effect.
     */
    fun showError(@StringRes message: Int, retry: Boolean) {
        // When BaseYelpApplication.c() returns non-null, the given message and retry flag are
        // posted. On null, NoNetwork is posted and both arguments are ignored.
        if (BaseYelpApplication.c() != null) {
            postStateChange(LogInEffect.ShowErrorRes(message, retry))
        } else {
            postStateChange(LogInEffect.NoNetwork())
        }
    }

    private companion object {
        /**
         * Compared with a strict less-than, so a password of 6 characters passes and one of 5 is
         * rejected.
         */
        const val MINIMUM_PASSWORD_LENGTH = 6
        const val CAPTCHA_TAG = "CaptchaTag"
        const val CAPTCHA_UNEXPECTED_NULL = "Captcha Warning: hCaptcha client is unexpectedly null"
        const val CAPTCHA_NOT_ENABLED = "Captcha Warning: Cannot show hCaptcha as it is not enabled"
        /**
         * Both captcha failure branches send this same error code to the tracker, so the two cases
         * cannot be told apart there. The remote log tag and message do differ between them.
         */
        const val CAPTCHA_REQUIRED_EVENT = "LOGIN_REQUIRES_CAPTCHA"
    }
}
