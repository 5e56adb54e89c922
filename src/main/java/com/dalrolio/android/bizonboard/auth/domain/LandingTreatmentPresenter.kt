/*
 * Drives the landing screen of the business onboarding auth flow. onStart records view analytics,
 * picks a layout from the home-screen redesign variant and posts the resulting auth changes and
 * landing states, then starts a signup-info fetch when a source is present. Each annotated handler
 * reacts to one landing or shared event by tracking it and then posting a state, posting an auth
 * change or calling the router. The consent flags in landingData are shared mutable state: toggle
 * handlers write them, and onStart and the create-account handler read them to choose between the
 * consent, redirect and claim paths.
 */
package com.dalrolio.android.bizonboard.auth.domain

import android.annotation.SuppressLint
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.R
import com.dalrolio.android.authflow.AuthChange
import com.dalrolio.android.authflow.AuthRepository
import com.dalrolio.android.authflow.AuthRouter
import com.dalrolio.android.authflow.DebugTool
import com.dalrolio.android.authflow.LandingEvent
import com.dalrolio.android.authflow.LandingState
import com.dalrolio.android.authflow.LandingTracker
import com.dalrolio.android.authflow.SharedEvent
import com.dalrolio.android.authmodel.LandingData
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.bizonboard.auth.AuthContract
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.mobile.consent.ConsentManager
import com.dalrolio.android.phone.PhoneNumberProvider
import com.dalrolio.android.schedulers.SchedulerProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("AndroidSdkOrAppDataImported")
class LandingTreatmentPresenter : AutoMviPresenter<LandingEvent, LandingState>, KoinComponent {

    /**
     * Supplied by the constructor and read by most handlers for the analytics source and the
     * consent flags, which the toggle handlers change in place.
     */
    private val landingData: LandingData
    /**
     * Koin's inject() returns a lazy delegate, so each of these dependencies is resolved from the
     * container on first access rather than at construction.
     */
    private val repository: AuthRepository by inject()
    private val schedulerConfig: SchedulerProvider by inject()
    private val authRouter: AuthRouter by inject()
    private val debugTool: DebugTool by inject()
    private val landingTracker: LandingTracker by inject()
    private val bizActionTracker: AnalyticsTracker by inject()

    private val phoneNumberProvider: PhoneNumberProvider by inject()

    private val consentManager: ConsentManager by inject()

    constructor(eventBus: EventBusRx, landingData: LandingData) : super(eventBus) {
        this.landingData = landingData
    }

    override fun onStart(owner: LifecycleOwner) {
        bizActionTracker.trackAction(
            BizOnboardBizActions.CLAIM_VALUE_PROPOSITIONS_VIEW,
            landingData.source
        )
        landingTracker.trackLandingAction()
        debugTool.createDebugBundle()
        // Loading goes out first, and every branch below posts its own change after it.
        postStateChange(AuthChange.Loading)
        // Example: STATUS_QUO with an ineligible user posts Hidden and no variant landing state,
        // while TREATMENT_1 posts Redesign followed by Treatment1 whatever the eligibility.
        when (authRouter.homeScreenRedesign()) {
            AuthContract.HomeScreenRedesign.STATUS_QUO -> {
                if (authRouter.isEligible()) {
                    postStateChange(
                        AuthChange.ShowConsent(
                            landingData.consent.termsAccepted,
                            landingData.consent.marketingAccepted
                        ),
                    )
                } else {
                    postStateChange(AuthChange.Hidden)
                }
            }
            AuthContract.HomeScreenRedesign.TREATMENT_2 -> {
                postStateChange(AuthChange.Redesign)
                postState(LandingState.Treatment2)
            }
            AuthContract.HomeScreenRedesign.TREATMENT_1 -> {
                postStateChange(AuthChange.Redesign)
                postState(LandingState.Treatment1)
            }
        }
        // A null deviceCountry() selects NoPhone, and any non-null value is wrapped in ShowPhone;
        // Loaded is posted after this in every case.
        phoneNumberProvider.deviceCountry()?.let {
            postState(LandingState.ShowPhone(it))
        } ?: postState(LandingState.NoPhone)
        postState(LandingState.Loaded)
        // The fetch runs only when landingData has a source. It subscribes on the io scheduler and
        // observes on main, and both subscribe handlers are empty, so neither the result nor an
        // error posts any state here.
        landingData.source?.let { source ->
            repository.fetchSignupInfo(landingData.countryCode, source)
                .subscribeOn(schedulerConfig.io())
                .observeOn(schedulerConfig.main())
                .subscribe({}, {})
                .addTo()
        }
        // ShowWelcome is posted only when consentManager reports both terms and marketing
        // unaccepted; the toggles on this screen write landingData.consent instead and do not
        // affect this check.
        if (!consentManager.termsAccepted && !consentManager.marketingAccepted) {
            postState(LandingState.ShowWelcome)
        }
    }

    @EventHandler(eventClass = LandingEvent.ContactUsClicked::class)
    private fun onContactUsClicked() {
        bizActionTracker.trackAction(
            BizOnboardBizActions.CLAIM_VALUE_PROPOSITIONS_CALL_SUPPORT_CLICK,
            landingData.source
        )
        landingTracker.trackCallSupportAction()
        // countryCode is the default country handed to PhoneNumberUtils.formatNumber, while region
        // is compared with the two codes below; both come from the same provider call.
        val countryCode = phoneNumberProvider.countryCode()
        val region = phoneNumberProvider.countryCode()
        // Only US and CA have a support number
        val supportNumber = if (region == "US" || region == "CA") {
            phoneNumberProvider.context.resources.getString(R.string.support_number_na)
        } else {
            null
        }
        // formatNumber returns null when it cannot format the number, and in that case, as for any
        // other region, no ShowSupportNumber state is posted.
        supportNumber
            ?.let { PhoneNumberUtils.formatNumber(it, countryCode) }
            ?.let {
                postState(LandingState.ShowSupportNumber(it))
            }
    }

    @EventHandler(eventClass = LandingEvent.CreateABusinessAccountForFreeClicked::class)
    private fun onCreateABusinessAccountForFreeClicked() {
        // Redirect applies only to the status-quo variant, for an eligible user who has not yet
        // accepted terms. Every other case is tracked as a claim click and starts the claim.
        val shouldRedirect = authRouter.homeScreenRedesign() == AuthContract.HomeScreenRedesign.STATUS_QUO &&
                authRouter.isEligible() &&
                !landingData.consent.termsAccepted

        // Example: TREATMENT_1 with an eligible user who has not accepted terms evaluates false
        // and takes the claim path, whereas STATUS_QUO with the same user redirects.
        if (shouldRedirect) {
            postStateChange(AuthChange.Redirect)
        } else {
            bizActionTracker.trackAction(
                BizOnboardBizActions.CLAIM_VALUE_PROPOSITIONS_CLAIM_CLICK,
                landingData.source
            )
            landingTracker.trackCreateAnAccountForFreeAction()
            postStateChange(AuthChange.ClaimRequested(0))
        }
    }

    @EventHandler(eventClass = LandingEvent.DebugClicked::class)
    private fun onDebugClicked() {
        debugTool.leaveDebugBundleAndExit()
    }

    @EventHandler(eventClass = LandingEvent.LearnMoreClicked::class)
    private fun onLearnMoreClicked(evt: LandingEvent.LearnMoreClicked) {
        // Unlike the other tracked actions here, this one is recorded without landingData.source.
        bizActionTracker.trackAction(BizOnboardBizActions.ACCOUNT_WELCOME_LEARN_MORE_CLICK)
        postState(LandingState.ShowLearnMore)
    }

    @EventHandler(eventClass = LandingEvent.LogInToYourBusinessAccountClicked::class)
    private fun onLogInToYourBusinessAccountClicked() {
        bizActionTracker.trackAction(
            BizOnboardBizActions.CLAIM_VALUE_PROPOSITIONS_LOGIN_CLICK, landingData.source
        )
        landingTracker.trackLogInToYourBusinessAccountAction()
        postStateChange(AuthChange.LogIn())
    }

    @EventHandler(eventClass = SharedEvent.MarketingToggled::class)
    private fun onMarketingToggled(evt: SharedEvent.MarketingToggled) {
        // Only updates the shared consent flag and posts nothing, so the new value matters only
        // where the flag is read later.
        landingData.consent.marketingAccepted = evt.isEnabled
    }

    @EventHandler(eventClass = SharedEvent.PrivacyPolicyClicked::class)
    private fun onPrivacyPolicyClicked() {
        bizActionTracker.trackAction(
            BizOnboardBizActions.CLAIM_VALUE_PROPOSITIONS_PRIVACY_POLICY_CLICK,
            landingData.source
        )
        landingTracker.trackPrivacyPolicyAction()
        authRouter.showPrivacyPolicy()
    }

    @EventHandler(eventClass = SharedEvent.TermsOfServiceAndPrivacyPolicyToggled::class)
    private fun onTermsOfServiceAndPrivacyPolicyToggled(evt: SharedEvent.TermsOfServiceAndPrivacyPolicyToggled) {
        // The new terms flag feeds shouldRedirect in the create-account handler, so accepting
        // terms here turns a later status-quo click from a redirect into a claim.
        landingData.consent.termsAccepted = evt.isEnabled
        postStateChange(AuthChange.ShowTermsOfService)
    }

    @EventHandler(eventClass = SharedEvent.TermsOfServiceClicked::class)
    private fun onTermsOfServiceClicked() {
        bizActionTracker.trackAction(
            BizOnboardBizActions.CLAIM_VALUE_PROPOSITIONS_TERMS_OF_SERVICE_CLICK,
            landingData.source
        )
        // ShowTermsOfService is posted before tracking and before the router opens the terms, and
        // it is the same change the terms toggle posts.
        postStateChange(AuthChange.ShowTermsOfService)
        landingTracker.trackTermsOfServiceAction()
        authRouter.showTerms()
    }
}
