package com.dalrolio.android.loginpresenter

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.ApiPreferences
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.LoginManager
import com.dalrolio.android.appdata.webrequests.ResultlessApiRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.eventlogging.EventIriBundleLogger
import com.dalrolio.android.googlelogin.GoogleLoginListener
import com.dalrolio.android.loginconfig.LoginConfigRepository
import com.dalrolio.android.loginmodel.LoginViewModel
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.mvp.BasePresenter
import com.dalrolio.android.onboarding.model.enums.AuthType
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen
import com.dalrolio.android.onboarding.ui.ActivityLogin
import com.dalrolio.android.onboardingtracking.OnboardingTracker
import com.dalrolio.android.passkeyoptin.PasskeyOptInHelper
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.services.HttpRequestWrapped
import com.dalrolio.android.session.SessionStore
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.utils.ApiResultCode
import com.hcaptcha.sdk.HCaptcha

/**
 * The login screen's presenter: signs in with an e-mail and password through the app's
 * [LoginManager] (or sends a magic link for a passwordless login), shows the sign-in's error, and
 * ends the login once a sign-in succeeded.
 */
class LoginPresenter(
    val view: ActivityLogin,
    val loadingView: ActivityLogin,
    val viewModel: LoginViewModel,
    val googleLoginListener: GoogleLoginListener,
    val schedulers: SchedulerProvider,
    val resourceProvider: ResourceProvider,
    val eventLogger: EventIriBundleLogger,
) : BasePresenter, LoginManager.IManageLogin {

    var hCaptcha: HCaptcha? = null

    /** The login config is fetched once, before the first sign-in where hCaptcha may be asked for. */
    var needsLoginConfig = true

    val metricsManagerLazy: Lazy<AnalyticsTracker> = lazy { AppData.instance().metricsManager }
    val loginConfigRepositoryLazy: Lazy<LoginConfigRepository> = lazy { LoginConfigRepository() }
    val backgroundLocationLazy: Lazy<BackgroundLocationState> = lazy { BackgroundLocationState(view) }
    val preferencesLazy: Lazy<LoginPreferences> = lazy { LoginPreferences(ApiPreferences(view)) }

    private val tracker by lazy { OnboardingTracker(metricsManagerLazy.value) }
    private val sessionStore = SessionStore()
    private val loginManager: LoginManager get() = AppData.instance().loginManager
    private var email: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {}

    fun start() {
        needsLoginConfig = true
    }

    fun getOnboardingTracker(): OnboardingTracker = tracker

    fun getSessionStore(): SessionStore = sessionStore

    fun getAnalyticsParams(): Map<String, Any> = mapOf(
        "registration_type" to viewModel.registrationType.name,
        "is_passwordless" to viewModel.isPasswordless,
    )

    fun logPasskeyOptInEvent(helper: PasskeyOptInHelper, iri: Iri) {
        eventLogger.log(iri, getAnalyticsParams() + ("opt_in_pending" to helper.isOptInPending))
    }

    /** Opens the password reset page in the browser. */
    fun onForgotPasswordClicked(clicked: View) {
        metricsManagerLazy.value.sendIri(EventIri.LogInPasswordClick)
        view.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resourceProvider.getString(R.string.forgot_password_url))))
    }

    /**
     * Signs in with the e-mail and password; where hCaptcha is asked for and no token was given,
     * the challenge comes first and the sign-in goes on with its token.
     */
    fun logIn(email: String, password: String, hCaptchaToken: String?, isHCaptchaRequired: Boolean) {
        val captcha = hCaptcha
        if (isHCaptchaRequired && hCaptchaToken == null && captcha != null) {
            captcha.addOnSuccessListener { token -> logIn(email, password, token, false) }
                .addOnFailureListener { onLoginError(it) }
                .verifyWithHCaptcha()
            return
        }
        this.email = email.trim()
        view.enableLoading()
        loginManager.login(email.trim(), password, this)
    }

    override fun onLoginComplete(success: Boolean, e: YelpException?) {
        view.setLoginButtonLoading(false)
        if (success) {
            trackLoginSuccess(AuthType.EMAIL)
            if (backgroundLocationLazy.value.shouldShowTransferDialog()) {
                view.hideLoadingDialog()
                view.showBackgroundLocationDialog()
            } else {
                onLoginComplete()
            }
        } else {
            onLoginError(e ?: YelpException(YelpException.ERROR_UNKNOWN))
        }
    }

    /** Sends a link that signs the user in to the e-mail address. */
    fun sendLoginLink(email: String, redirectUrl: String?) {
        view.enableLoading()
        val request = ResultlessApiRequest("account/login/magic_link", HttpRequestWrapped.getSharedHttpClient(),
            object : ResultlessApiRequest.ResultlessCallback {
                override fun onSuccess(request: ResultlessApiRequest) {
                    loadingView.setLoginButtonEnabled(false)
                    view.hideLoadingDialog()
                    view.disableLoading()
                    view.showPasswordlessConfirmation(email.trim(), redirectUrl)
                }

                override fun onError(request: ApiRequest<*, *, *>, e: YelpException) {
                    loadingView.setLoginButtonEnabled(false)
                    onLoginError(e)
                }
            })
        request.addPostParam("email", email.trim())
        if (redirectUrl != null) request.addPostParam("redirect_url", redirectUrl)
        request.execute()
    }

    /**
     * Shows why the sign-in failed (the API's message, or a general one) and leaves the form for another try; an
     * account not yet confirmed goes on to its confirmation instead.
     */
    fun onLoginError(throwable: Throwable) {
        view.hideLoadingDialog()
        view.disableLoading()
        view.setLoginButtonLoading(false)
        if ((throwable as? ApiException)?.resultCode == ApiResultCode.ACCOUNT_UNCONFIRMED) {
            return view.handleAccountConfirmation(0, email, null)
        }
        metricsManagerLazy.value.sendIri(EventIri.LogInError)
        val message = (throwable as? YelpException)?.getMessage(view)
            ?: resourceProvider.getString(R.string.something_funky_with_yelp)
        view.showInfoDialog(resourceProvider.getString(R.string.login), message)
    }

    fun trackLoginSuccess(authType: AuthType) {
        tracker.trackLoginSuccess(authType, OnboardingScreen.Login, viewModel.registrationType)
    }

    /** Ends the login: the screen that asked for it goes on with the user signed in. */
    fun onLoginComplete() {
        view.hideLoadingDialog()
        view.disableLoading()
        view.finishWithResult()
    }

    /** Whether the device reports location in the background, and so whether to ask to keep that with the account. */
    class BackgroundLocationState(private val context: android.content.Context) {
        fun hasBackgroundPermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            context.checkSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED

        fun shouldShowTransferDialog(): Boolean = hasBackgroundPermission()
    }

    /** The account's preferences the login sets (kept by [ApiPreferences]). */
    class LoginPreferences(private val preferences: ApiPreferences) {
        fun putBoolean(apiKey: String, value: Boolean) = preferences.setPreference(apiKey, value)
    }
}
