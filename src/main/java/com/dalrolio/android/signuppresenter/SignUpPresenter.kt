package com.dalrolio.android.signuppresenter

import android.content.Intent
import android.util.Patterns
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.deviceinfo.DeviceInfoProvider
import com.dalrolio.android.events.EventBusProviders
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.links.LinkLauncher
import com.dalrolio.android.session.SessionStore
import com.dalrolio.android.signup.ClaimFlowNavigator
import com.dalrolio.android.signup.SignUpAction
import com.dalrolio.android.signup.SignUpState
import com.dalrolio.android.signup.SignUpTracker
import com.dalrolio.android.signup.SignUpViewState
import com.dalrolio.android.signupdata.SignUpPresenterDependencies
import com.dalrolio.android.urlcatchers.LogInIntentResolver.OnboardingRouter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/**
 * The owners' sign-up: the fields checked (names given, an e-mail, a password of at least six
 * characters), then the API's sign-up with them or with a Google ID token. A claim the answer names
 * goes on to its verification, else the claim flow starts; the API's refusals mark their field
 * (`INVALID_FIRST_NAME`, `INVALID_LAST_NAME`, `INVALID_EMAIL`, `INVALID_PASSWORD`), say the e-mail is
 * taken (`EMAIL_ALREADY_IN_USE`, with `is_business_account`), a character not allowed
 * (`EMOJI_NOT_ALLOWED`), a business not found (`BUSINESS_NOT_FOUND`), or show their message.
 */
class SignUpPresenter(
    eventBusProvider: EventBusProviders,
    private val onboardingRouter: OnboardingRouter,
    private val sessionStore: SessionStore,
    private val presenterDependencies: SignUpPresenterDependencies,
    private val claimFlowNavigator: ClaimFlowNavigator,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val signUpTracker: SignUpTracker,
) : AutoMviPresenter<SignUpAction, SignUpViewState>(eventBusProvider.bus) {

    private var marketingChecked = false
    private var lastEmail: String? = null

    override fun onCreate(owner: LifecycleOwner) {
        signUpTracker.track(BizOnboardBizActions.ACCOUNT_SIGNUP_VIEW, mapOf("origin" to presenterDependencies.trackingParams))
        postState(SignUpViewState.ShowThirdPartySignUp(showThirdParties = true))
        postState(SignUpState.ShowLegalText)
    }

    @EventHandler(eventClass = SignUpAction.SignUpButtonPress::class)
    private fun onSignUpPress(action: SignUpAction.SignUpButtonPress) {
        signUpTracker.track(BizOnboardBizActions.ACCOUNT_SIGNUP_CREATE_ACCOUNT_CLICK)
        val invalid = when {
            action.firstName.isBlank() -> SignUpState.InvalidFirstName(null)
            action.lastName.isBlank() -> SignUpState.InvalidLastName(null)
            !Patterns.EMAIL_ADDRESS.matcher(action.email.trim()).matches() -> SignUpState.InvalidEmailAddress(null)
            action.password.length < MIN_PASSWORD_LENGTH -> SignUpState.InvalidOrWeakPassword(null)
            else -> null
        }
        if (invalid != null) {
            postState(invalid)
            return
        }
        lastEmail = action.email.trim()
        sendSignUp(
            presenterDependencies.signUpDependencies.signUp(
                action.firstName.trim(), action.lastName.trim(), action.email.trim(), action.password,
                action.marketingChecked || marketingChecked, deviceInfoProvider.locale, presenterDependencies.claimContext
            )
        )
    }

    @EventHandler(eventClass = SignUpAction.GoogleSignInPress::class)
    private fun onGooglePress() {
        signUpTracker.track(BizOnboardBizActions.ACCOUNT_SIGNUP_GOOGLE_CLICK)
        postState(SignUpViewState.ShowGoogleSignUpDialog)
    }

    @EventHandler(eventClass = SignUpAction.GoogleSignInSuccess::class)
    private fun onGoogleSignIn(action: SignUpAction.GoogleSignInSuccess) {
        signUpTracker.track(BizOnboardBizActions.ACCOUNT_GOOGLE_AUTHORIZATION_SUCCESS)
        lastEmail = action.email
        sendSignUp(
            presenterDependencies.signUpDependencies.googleSignUp(
                action.idToken, action.email, action.givenName, action.familyName, presenterDependencies.claimContext
            )
        )
    }

    @EventHandler(eventClass = SignUpAction.GoogleSignInError::class)
    private fun onGoogleError(action: SignUpAction.GoogleSignInError) {
        signUpTracker.track(BizOnboardBizActions.ACCOUNT_GOOGLE_AUTHORIZATION_ERROR, mapOf("error" to action.error))
        postState(SignUpViewState.GoogleError)
    }

    @EventHandler(eventClass = SignUpAction.AlternativeLoginPress::class)
    private fun onAlternativeLogin() {
        signUpTracker.track(BizOnboardBizActions.ACCOUNT_SIGNUP_LOGIN_CLICK)
        postState(SignUpState.LogIn(lastEmail))
    }

    /** A business account logs in to the claim; another one in the app's own log-in. */
    @EventHandler(eventClass = SignUpAction.NavigateToLogIn::class)
    private fun onNavigateToLogIn(action: SignUpAction.NavigateToLogIn) {
        if (action.isBusinessAccount) {
            postState(SignUpState.LogIn(lastEmail))
        } else {
            sessionStore.clear()
            val context = AppData.instance()
            context.startActivity(onboardingRouter.loginPage().withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).buildIntent(context))
        }
    }

    @EventHandler(eventClass = SignUpAction.TermsAndConditionsCheckChanged::class)
    private fun onTermsChecked(action: SignUpAction.TermsAndConditionsCheckChanged) {
        if (action.isChecked) postState(SignUpState.HideLegalError)
        postState(SignUpState.ShowEnhancedLegal(action.isChecked, marketingChecked))
    }

    @EventHandler(eventClass = SignUpAction.MarketingCheckChanged::class)
    private fun onMarketingChecked(action: SignUpAction.MarketingCheckChanged) {
        marketingChecked = action.isChecked
    }

    @EventHandler(eventClass = SignUpAction.TermsAndPrivacyPolicyPress::class)
    private fun onTermsPress() {
        signUpTracker.track(BizOnboardBizActions.ACCOUNT_SIGNUP_TERMS_OF_SERVICE_CLICK)
        LinkLauncher(AppData.instance()).launchTermsOfService()
    }

    private fun sendSignUp(request: Single<JSONObject>) {
        postState(SignUpState.IsLoading)
        presenterDependencies.scope.add(
            request.observeOn(AndroidSchedulers.mainThread()).subscribe({ answer ->
                val businessId = answer.optString("business_id", null)
                if (businessId != null) {
                    postState(SignUpState.ShowClaimVerificationFlow(businessId, answer.optString("username", null)))
                } else {
                    postState(SignUpState.ShowClaimFlow(answer.optString("business_alias", null), presenterDependencies.trackingParams))
                }
            }, { e -> postState(refusal(e)) })
        )
    }

    private fun refusal(e: Throwable): SignUpState {
        if (e !is ApiException) return SignUpState.GeneralError(e.message.orEmpty())
        val error = e.serverMessage
        val message = e.getMessage(AppData.instance())
        return when (error?.optString("code")) {
            "INVALID_FIRST_NAME" -> SignUpState.InvalidFirstName(message)
            "INVALID_LAST_NAME" -> SignUpState.InvalidLastName(message)
            "INVALID_EMAIL" -> SignUpState.InvalidEmailAddress(message)
            "INVALID_PASSWORD" -> SignUpState.InvalidOrWeakPassword(message)
            "EMAIL_ALREADY_IN_USE" -> SignUpState.EmailAlreadyInUse(error.optBoolean("is_business_account"))
            "EMOJI_NOT_ALLOWED" -> SignUpState.GeneralEmojiError(error.optString("character"))
            "BUSINESS_NOT_FOUND" -> SignUpState.PermanentError(message)
            else -> SignUpState.GeneralError(message)
        }
    }

    private companion object {
        const val MIN_PASSWORD_LENGTH = 6
    }
}
