package com.dalrolio.android.authpresenter

import android.util.Patterns
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.authdata.LogInInteractor
import com.dalrolio.android.authflow.BizOnboardAuthState
import com.dalrolio.android.authflow.CaptchaHelper
import com.dalrolio.android.authflow.LogInDelayEvent
import com.dalrolio.android.authflow.LogInDelayState
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizonboard.auth.ui.LogInDelayTreatmentFragment
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.events.EventBusProviders
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.links.LinkLauncher
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.nba.NbaHelper
import com.dalrolio.android.signup.ClaimFlowNavigator
import com.dalrolio.android.signup.SignUpTracker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject

/**
 * The owners' log-in: the form checked (an e-mail, a password), then the API's log-in with it or
 * with a Google ID token. A claim the answer names goes on to its verification, else the claim flow
 * goes on; the API's refusals mark their field (`INVALID_EMAIL`, `INVALID_PASSWORD`), ask for a new
 * password (`PASSWORD_RESET_REQUIRED`), tell of a business not found (`BUSINESS_NOT_FOUND`) or show
 * their message.
 */
class LogInDelayStateMachine(
    dispatcher: EventBusProviders,
    private val tracker: SignUpTracker,
    private val analyticsTracker: AnalyticsTracker,
    private val interactor: LogInInteractor,
    private val claimFlowNavigator: ClaimFlowNavigator,
    private val nbaHelper: NbaHelper,
    private val captchaHelper: CaptchaHelper,
) : AutoMviPresenter<LogInDelayEvent, LogInDelayState>(dispatcher.bus) {

    private var form: LogInDelayTreatmentFragment? = null
    private val requests = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        form = owner as? LogInDelayTreatmentFragment
        tracker.track(BizOnboardBizActions.ACCOUNT_LOGIN_VIEW, mapOf("origin" to interactor.flowSource))
        postState(LogInDelayState.ShowThirdPartyLogIn(isVisible = true))
        postState(BizOnboardAuthState.ShowLegalText)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        requests.clear()
        form = null
    }

    @EventHandler(eventClass = LogInDelayEvent.LogInClicked::class)
    private fun onLogIn() {
        tracker.track(BizOnboardBizActions.ACCOUNT_LOGIN_EMAIL_LOGIN_CLICK)
        val typed = form?.readFormState() ?: return
        when {
            !Patterns.EMAIL_ADDRESS.matcher(typed.email).matches() -> postState(BizOnboardAuthState.InvalidEmail(null))
            typed.password.isEmpty() -> postState(BizOnboardAuthState.InvalidPassword(null))
            else -> send(interactor.logIn(typed.email, typed.password), typed.email)
        }
    }

    @EventHandler(eventClass = LogInDelayEvent.ForgotPasswordClicked::class)
    private fun onForgotPassword() {
        tracker.track(BizOnboardBizActions.ACCOUNT_LOGIN_FORGOT_PASSWORD_CLICK)
        postState(LogInDelayState.NavigateToForgotPassword(form?.readFormState()?.email.orEmpty()))
    }

    @EventHandler(eventClass = LogInDelayEvent.SignUpClicked::class)
    private fun onSignUp() {
        tracker.track(BizOnboardBizActions.ACCOUNT_LOGIN_SIGNUP_CLICK)
        postState(BizOnboardAuthState.NavigateToSignUp(form?.readFormState()?.email))
    }

    @EventHandler(eventClass = LogInDelayEvent.LegalLinkClicked::class)
    private fun onLegalLink() {
        tracker.track(BizOnboardBizActions.ACCOUNT_LOGIN_TERMS_OF_SERVICE_CLICK)
        LinkLauncher(AppData.instance()).launchTermsOfService()
    }

    @EventHandler(eventClass = LogInDelayEvent.GoogleSignInClicked::class)
    private fun onGoogle() {
        tracker.track(BizOnboardBizActions.ACCOUNT_LOGIN_GOOGLE_CLICK)
        postState(LogInDelayState.ShowGoogleSignInDialog)
    }

    @EventHandler(eventClass = LogInDelayEvent.GoogleSignInSuccess::class)
    private fun onGoogleSignIn(event: LogInDelayEvent.GoogleSignInSuccess) =
        send(interactor.googleLogIn(event.email, event.idToken), event.email.orEmpty())

    @EventHandler(eventClass = LogInDelayEvent.GoogleSignInError::class)
    private fun onGoogleError() = postState(LogInDelayState.GoogleError)

    private fun send(request: Single<JSONObject>, email: String) {
        postState(BizOnboardAuthState.Loading)
        requests.add(
            request.observeOn(AndroidSchedulers.mainThread()).subscribe({ answer ->
                val businessId = answer.optString("business_id", null)
                postState(
                    if (businessId != null) BizOnboardAuthState.ShowClaimVerificationFlow(businessId, answer.optString("claim_info", null))
                    else BizOnboardAuthState.ShowClaimFlow(isClaiming = true, verificationDisabled = false)
                )
            }, { e -> postState(refusal(e, email)) })
        )
    }

    private fun refusal(e: Throwable, email: String): BizOnboardAuthState {
        if (e !is ApiException) return BizOnboardAuthState.GeneralError(e.message.orEmpty())
        val message = e.getMessage(AppData.instance())
        return when (e.serverMessage?.optString("code")) {
            "INVALID_EMAIL" -> BizOnboardAuthState.InvalidEmail(message)
            "INVALID_PASSWORD" -> BizOnboardAuthState.InvalidPassword(message)
            "PASSWORD_RESET_REQUIRED" -> BizOnboardAuthState.ResetRequiredError(email)
            "BUSINESS_NOT_FOUND" -> BizOnboardAuthState.PermanentError(message)
            else -> BizOnboardAuthState.GeneralError(message)
        }
    }
}
