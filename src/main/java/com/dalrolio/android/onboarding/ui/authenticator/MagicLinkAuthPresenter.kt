/*
 * Handles an opened magic sign-in link: the CheckAndAuthenticate handler logs the link, checks its
 * scheme, path and host, copies the token and redirect target into linkData, and starts token
 * verification with this presenter as listener. The verification result comes back through
 * onLoginSucceeded or onMagicLinkError, which record analytics, update onboarding preferences and
 * consent, and post states telling the view to redirect, ask for login, show an error or offer
 * passkey setup. linkData is the state shared between steps: requireLogin, redirectUrl,
 * redirectValid and loggedIn are written early and read by the later redirect and error handlers.
 * View events for valid or invalid redirects and a finished passkey setup close the flow.
 */
package com.dalrolio.android.onboarding.ui.authenticator

import android.content.Intent
import com.dalrolio.android.appdata.webrequests.LoginManager as ConfigRepository
import com.dalrolio.android.analytics.firebase.FirebaseEvent
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.deeplink.DeepLinkHandler
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.experimentation.ExperimentHelper
import com.dalrolio.android.experiments.MagicLinkControlSwitch
import com.dalrolio.android.experiments.MagicLinkExperiments
import com.dalrolio.android.featureflags.FeatureFlagManager
import com.dalrolio.android.firebase.FirebaseTracker
import com.dalrolio.android.linksecurity.DeepLinkMatcher
import com.dalrolio.android.login.LoginConfig
import com.dalrolio.android.magiclink.MagicLinkAuthListener
import com.dalrolio.android.magiclink.MagicLinkData
import com.dalrolio.android.magiclink.MagicLinkTokenVerifier
import com.dalrolio.android.mobile.consent.ConsentManager
import com.dalrolio.android.model.onboarding.enums.RegistrationType
import com.dalrolio.android.mvi.state.StateChange
import com.dalrolio.android.onboarding.model.enums.AuthType
import com.dalrolio.android.onboarding.model.enums.OnboardingFlow
import com.dalrolio.android.preferences.OnboardingPreferences
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.util.YelpLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

class MagicLinkAuthPresenter(
    private val linkData: MagicLinkData,
    private val tokenVerifier: MagicLinkTokenVerifier,
    eventBusRx: EventBusRx
) : AutoMviPresenter<MagicLinkEvent, MagicLinkState>(eventBusRx), MagicLinkAuthListener, KoinComponent {

    /**
     * Koin resolves each injected dependency lazily, on first access, so none is looked up until a
     * handler runs.
     */
    private val appSettings: ApplicationSettings by inject()
    private val analytics: AnalyticsTracker by inject()
    private val loginConfig: LoginConfig by inject()
    private val authManager: ConfigRepository by inject()
    private val consentManager: ConsentManager by inject()
    private val firebaseTracker: FirebaseTracker by inject()
    private val deepLinkHandler: DeepLinkHandler by inject()
    private val featureFlags: FeatureFlagManager by inject()

    val experimentHelper = ExperimentHelper()

    @EventHandler(eventClass = MagicLinkEvent.CheckAndAuthenticate::class)
    private fun checkAndAuthenticate() {
        // Only the enabled cohort processes the link; any other cohort skips validation and posts
        // Checking when logged in or LoginRequired otherwise.
        if (experimentHelper.getCohort(MagicLinkExperiments.magicLinkCohort) == MagicLinkControlSwitch.Cohort.enable) {
            val url = linkData.url
            // With a referrer present, customParams holds url, native_launch_activity and
            // source_application; with a null referrer only the first two.
            val customParams = mutableMapOf("url" to "${linkData.url}", "native_launch_activity" to "standard_www_url")
            linkData.referrer?.let {
                customParams["source_application"] = "$it"
            }
            analytics.trackEvent(EventIri.OpenedByUrl, null, customParams)
            deepLinkHandler.onDeepLinkOpened(url, linkData.referrer)
            postState(MagicLinkState.Launched(url, customParams))
            analytics.trackEventWithParameter(EventIri.MagicLinkOpened, "url", "${linkData.url}")

            // When the link's user_id belongs to the user already signed in, the token is not
            // verified and the view is sent straight to linkData.redirectUrl, before redirect_url
            // is read from the link below.
            val userId = url.getQueryParameter("user_id")
            if (userId != null && authManager.isCurrentUser(userId)) {
                postState(MagicLinkState.Redirect(linkData.redirectUrl))
                return
            }

            postState(MagicLinkState.Verifying)

            if (!appSettings.isOnboardingFlowComplete() && !authManager.isLoggedIn()) {
                analytics.trackEventWithParameter(EventIri.OnboardingBegan, "flow", OnboardingFlow.Magiclink.flow)
            }
            // An absent require_login counts as true; onMagicLinkError later reads this flag to
            // choose between a login prompt and a plain redirect.
            linkData.requireLogin = url.getBooleanQueryParameter("require_login", true)
            linkData.url.let { uri ->
                try {
                    if (uri == null) {
                        throw SecurityException("Uri cannot be null.")
                    }
                    // Throws SecurityException when the link fails validation.
                    val deepLinkMatcher = DeepLinkMatcher(Intent().setData(uri))
                    deepLinkMatcher.requireSchemeAndPath("https", "/passwordless/login")
                    deepLinkMatcher.requireHost(loginConfig.allowedHosts)
                } catch (e: SecurityException) {
                    YelpLog.remoteError(e)
                    // This leaves only the let block, so control falls through to the InvalidLink
                    // tracking and the Checking state below.
                    return@let
                }
                val token = uri.getQueryParameter("token")
                // A missing or blank token also falls through to the invalid-link path.
                if (!token.isNullOrBlank()) {
                    uri.getQueryParameter("redirect_url")?.let {
                        linkData.redirectUrl = it
                    } ?: run {
                        linkData.redirectUrl = "http://www.reviews.example/"
                        linkData.redirectValid = false
                    }
                    linkData.token = token
                    // The listener is set before subscribing so the verifier's success or error
                    // callbacks reach this presenter.
                    tokenVerifier.listener = this
                    tokenVerifier.tokenApi.verifyToken(token).subscribe(MagicLinkTokenObserver(tokenVerifier))
                    // Verification finishes asynchronously; returning here keeps the invalid-link
                    // path from also running.
                    return
                }
            }
            // Reached for a null uri, a link that fails validation, or one without a token.
            analytics.trackEvent(EventIri.MagicLinkError,
                        null,
                        mapOf("url" to linkData.url.toString(),
                            "error_type" to MagicLinkError.InvalidLink.error
                        )
            )
            // This passes false as the StateChange flag, where the redirect handlers pass
            // linkData.loggedIn.
            postStateChange(
                StateChange(MagicLinkState.Checking, false)
            )
        } else if (authManager.isLoggedIn()) {
            postStateChange(StateChange(MagicLinkState.Checking, false))
        } else {
            postStateChange(StateChange(MagicLinkState.LoginRequired, false))
        }
    }

    override fun onLoginSucceeded(isLogin: Boolean, isAccountSwitched: Boolean) {
        // Locale.ENGLISH keeps the lowercased value the same whatever the device locale is.
        val authType = AuthType.MAGICLINK.toString().lowercase(Locale.ENGLISH)
        val analyticsParams = mutableMapOf(
            "flow" to OnboardingFlow.Magiclink.flow,
            "auth" to authType,
            "source" to authType,
            "screen" to authType,
            "screen_type" to RegistrationType.DEFAULT.toString().lowercase(Locale.ENGLISH))
        if (isAccountSwitched) {
            analytics.trackEventWithParameter(EventIri.MagicLinkAccountSwitched, "url", "${linkData.url}")
        }
        if (isLogin) {
            // Marking loggedIn here sets the flag carried by the Error and Redirected state
            // changes posted later.
            linkData.loggedIn = true
            analytics.trackEvent(EventIri.LogInSuccess, null, analyticsParams)
            firebaseTracker.logEvent(FirebaseEvent.LOGIN, authType)
        }

        analytics.trackEventWithParameter(EventIri.MagicLinkSucceed, "url", "${linkData.url}")

        // The onboarding-complete event is tracked only while the stored flag is still unset; the
        // flag is then set, so a later success does not track it again.
        if (!appSettings.isOnboardingFlowComplete()) {
            analytics.trackEvent(EventIri.OnboardingCompleted, null, mutableMapOf("screen" to authType, "flow" to OnboardingFlow.Magiclink.flow))
            OnboardingPreferences.putBoolean(appSettings, "is_onboarding_flow_complete", true)
        }

        consentManager.onUserLoggedIn(authManager.currentUserId())

        postState(MagicLinkState.Completed)
        // false because passkey setup has not run yet, so the passkey step may still be offered.
        navigateToNextScreen(false)
    }

    @EventHandler(eventClass = MagicLinkEvent.InvalidRedirectUri::class)
    fun onInValidRedirectUri() {
        analytics.trackEvent(EventIri.MagicLinkError,
            null,
            mapOf("url" to linkData.redirectUrl,
                         "error_type" to MagicLinkError.InvalidRedirectUrl.error
            )
        )
        postStateChange(
            StateChange(MagicLinkState.Error, linkData.loggedIn)
        )
    }

    @EventHandler(eventClass = MagicLinkEvent.ValidRedirectUri::class)
    fun onValidRedirectUri() {
        analytics.trackEventWithParameter(EventIri.MagicLinkRedirected, "url", linkData.redirectUrl)
        // redirectValid is false only when the link had no redirect_url, so reaching this handler
        // still ends in Error.
        if (!linkData.redirectValid) {
            postStateChange(
                StateChange(MagicLinkState.Error, linkData.loggedIn)
            )
        } else {
            // The toast preference is written only for the fallback URL after a real login in this
            // flow.
            if (linkData.redirectUrl == "http://www.reviews.example/" && linkData.loggedIn) {
                OnboardingPreferences.putBoolean(appSettings,  "passwordless_login_toast_shown", true)
            }
            postStateChange(
                StateChange(MagicLinkState.Redirected(linkData.redirectUrl), linkData.loggedIn)
            )
        }
    }

    override fun onMagicLinkError(magicLinkError: MagicLinkError) {
        analytics.trackEvent(EventIri.MagicLinkError, null, mapOf("url" to linkData.url.toString(), "error_type" to magicLinkError.error))
        // Outcomes: login required and not signed in gives LoginRequired; signed in with a
        // non-blank redirect gives Redirect; signed in with a blank one gives Error; login not
        // required always gives Redirect.
        if (linkData.requireLogin) {
            if (!authManager.isLoggedIn()) {
                postStateChange(StateChange(MagicLinkState.LoginRequired, false))
            } else if (!linkData.redirectUrl.isBlank()) {
                postState(MagicLinkState.Redirect(linkData.redirectUrl))
            } else {
                postStateChange(StateChange(MagicLinkState.Error, false))
            }
        } else {
            postState(MagicLinkState.Redirect(linkData.redirectUrl))
        }
    }

    @EventHandler(eventClass = MagicLinkEvent.PasskeySetupFlowComplete::class)
    fun onPasskeySetupFlowComplete() {
        // true tells navigateToNextScreen the passkey step is done, so it goes straight to the
        // redirect.
        navigateToNextScreen(true)
    }

    /**
     * The passkey screen appears only when the feature flag is on and setup has not finished;
     * otherwise the view redirects to linkData.redirectUrl.
     */
    private fun navigateToNextScreen(passkeySetupComplete: Boolean) {
        when {
            featureFlags.isPasskeySetupEnabled() && !passkeySetupComplete ->
                postState(MagicLinkState.PasskeySetup)
            else ->
                postState(MagicLinkState.Redirect(linkData.redirectUrl))
        }
    }
}
