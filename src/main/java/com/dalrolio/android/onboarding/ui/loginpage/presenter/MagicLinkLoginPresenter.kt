/*
 * Requests magic-link login emails and turns each outcome into a call on the parent's
 * MagicLinkLoginCallback. When built, it decides whether passwordless login is enabled on the
 * shared LoginState, using an experiment cohort and the login source. sendMagicLink sends the
 * email, device id and optional captcha token to the repository. The response status then leads to
 * the passwordless screen, a fallback to password entry, a captcha, or an error. This presenter is
 * also the CaptchaHandler's callback: a completed captcha resends the request with its token, and
 * a captcha message becomes an error state.
 */
package com.dalrolio.android.onboarding.ui.loginpage.presenter

import com.dalrolio.android.R
import com.dalrolio.android.authanalytics.AuthErrorReporter
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.config.ConfigService
import com.dalrolio.android.consumer.featurelib.onboarding.PasskeyErrorType
import com.dalrolio.android.consumer.featurelib.onboarding.data.MagicLinkEmailRequestStatus
import com.dalrolio.android.experiments.Experiments
import com.dalrolio.android.experiments.PasswordlessControlSwitch
import com.dalrolio.android.loginsources.PasswordlessLoginSources
import com.dalrolio.android.loginstate.CaptchaCallback
import com.dalrolio.android.loginstate.CaptchaHandler
import com.dalrolio.android.loginstate.LoginPageEvent
import com.dalrolio.android.loginstate.LoginState
import com.dalrolio.android.magiclinkcallbacks.MagicLinkLoginCallback
import com.dalrolio.android.magiclinkdata.MagicLinkRepository
import com.dalrolio.android.magiclinkmodels.MagicLinkEmailResponse
import com.dalrolio.android.nl1.d
import com.dalrolio.android.onboarding.model.enums.AuthType
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen
import com.dalrolio.android.onboarding.ui.loginpage.LoginPageViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.dalrolio.android.util.ResourceProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Handles the generic business logic for magic link service.
 * @property loginState shared state management object
 * @property callback communication interface to the 'parent' presenter
 */
internal class MagicLinkLoginPresenter(
    rx: EventBusRx,
    private val loginState: LoginState,
    private val callback: MagicLinkLoginCallback,
) : AutoMviPresenter<LoginPageEvent, LoginPageViewState>(rx),
    CaptchaCallback,
    KoinComponent {

    private val configService: ConfigService by inject()

    private val magicLinkApi: MagicLinkRepository by inject()

    private val stringProvider: ResourceProvider by inject()

    private val authErrorReporter: AuthErrorReporter by inject()

    /**
     * Gets this as its callback, so captcha results arrive in onCaptchaCompleted and
     * showErrorMessage.
     */
    private val captchaHandler = CaptchaHandler(loginState, this)

    /**
     * Runs once per instance and overwrites any earlier value of isPasswordlessEnabled on the
     * shared state.
     */
    init {
        val psl = configService
        // Passwordless login is offered only in the enabled cohort and for supported login sources.
        loginState.isPasswordlessEnabled = (Experiments.passwordlessControl.cohort() == PasswordlessControlSwitch.Cohort.enable
                && loginState.loginSource in PasswordlessLoginSources.supported)
    }

    /**
     * Requests a magic link email for [email] and reports the outcome to [callback].
     */
    fun sendMagicLink(
        email: String,
        recaptchaToken: String?,
    ) {
        // The anonymous object below handles the result. onSuccess branches on the response type
        // and status, and onError turns the failure into a login error.
        magicLinkApi
            .requestMagicLinkEmail(email, loginState.deviceId, recaptchaToken)
            .j(AndroidSchedulers.a())
            .n(com.dalrolio.android.rl1.a.c)
            .b(object : d<MagicLinkEmailResponse>() {
                override fun onSuccess(response: MagicLinkEmailResponse) {
                    when (response) {
                        is MagicLinkEmailResponse.EmailRequestResult -> {
                            when (response.status) {
                                // Passes the current screen, and the parent only reacts when that
                                // screen is Login, where it shows the passwordless confirmation.
                                MagicLinkEmailRequestStatus.Success -> {
                                    callback.onPasswordlessScreenRequested(targetScreen = loginState.currentScreen)
                                }

                                MagicLinkEmailRequestStatus.Unsupported -> {
                                    // Turning the shared flag off means later login clicks on
                                    // Login send no magic link. The user is then sent to password
                                    // entry with the same email.
                                    loginState.isPasswordlessEnabled = false
                                    reportLoginError(MagicLinkEmailRequestStatus.Unsupported.result)
                                    callback.onEmailEntered(email)
                                }

                                MagicLinkEmailRequestStatus.CaptchaRequired -> {
                                    // The retry happens in onCaptchaCompleted. If that retry gets
                                    // CaptchaRequired again, the captcha is launched again.
                                    reportLoginError(MagicLinkEmailRequestStatus.CaptchaRequired.result)
                                    captchaHandler.launchCaptcha()
                                }
                                else -> {
                                    // Any other status reaches the parent as an error that uses
                                    // the response's string form. The parent reports that text and
                                    // shows a generic message.
                                    callback.showLoginError(error = response.toString())
                                }
                            }
                        }
                        else -> {
                            callback.showLoginError(error = response.toString())
                        }
                    }
                }

                override fun onError(error: Throwable) {
                    // A null message becomes the text "null" through the string template.
                    callback.showLoginError(error = "${error.message}")
                }
            })
    }

    /**
     * Pass error into [authErrorReporter]
     */
    fun reportLoginError(
        error: String,
    ) {
        // Every report uses the magic-link auth type, the Login screen and the OTHER error type,
        // whatever screen is actually showing.
        authErrorReporter.reportError(
            authType = AuthType.MAGICLINK,
            currentScreen = OnboardingScreen.Login,
            loginSource = loginState.loginSource,
            errorType = PasskeyErrorType.OTHER,
            errorMessage = error
        )
    }

    /**
     * Emits a ShowError state that uses the login title and the string resource passed in by the
     * captcha handler.
     */
    override fun showErrorMessage(messageStringId: Int) {
        val evt = LoginPageViewState.ShowError(
            titleString = stringProvider.getString(
                R.string.login
            ),
            errorString = stringProvider.getString(messageStringId)
        )
        emit(evt)
    }

    override fun onCaptchaCompleted(
        token: String,
    ) {
        // Resends to the email stored in loginState, which loginButtonClick set before the first
        // request, now with the captcha token.
        sendMagicLink(
            email = loginState.email,
            recaptchaToken = token
        )
    }
}
