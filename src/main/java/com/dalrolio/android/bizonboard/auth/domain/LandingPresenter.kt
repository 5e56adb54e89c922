/*
 * Presents the onboarding landing screen. On start it logs a view event and reports whether the
 * consent or logged-out variant applies. It also offers a support phone when one exists, sends a
 * background consent request and asks for mobile consent if needed. Click and toggle handlers then
 * log analytics with the landing tracking id and route to claim, login, dialing or legal pages.
 * They also record consent choices in the shared landingData object, whose accepted flag later
 * decides whether claiming may go ahead.
 */
package com.dalrolio.android.bizonboard.auth.domain

import android.annotation.SuppressLint
import android.telephony.PhoneNumberUtils

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.landing.AuthRouter
import com.dalrolio.android.landing.LandingAction
import com.dalrolio.android.landing.LandingInteraction
import com.dalrolio.android.landing.LandingRepository
import com.dalrolio.android.landing.LandingRouter
import com.dalrolio.android.landing.LandingState
import com.dalrolio.android.landing.LandingStateChange
import com.dalrolio.android.landing.LandingTracker
import com.dalrolio.android.landingdata.LandingData
import com.dalrolio.android.mobile.consent.MobileConsentManager
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.support.SupportPhoneNumber
import com.dalrolio.android.metrics.AnalyticsTracker

@SuppressLint("AndroidSdkOrAppDataImported")
class LandingPresenter(
    eventBus: EventBusRx,
    private val repository: LandingRepository,
    private val schedulerConfig: SchedulerProvider,
    private val landingData: LandingData,
    private val authRouter: AuthRouter,
    private val router: LandingRouter,
    private val bizActionTracker: AnalyticsTracker,
    private val tracker: LandingTracker,
    private val supportPhoneNumber: SupportPhoneNumber,
    private val mobileConsentManager: MobileConsentManager
) : AutoMviPresenter<LandingAction, LandingState>(eventBus) {

    /**
     * The view event and ViewStarted are posted before the consent branch, so observers see the
     * start before ConsentShown or LoggedOut.
     */
    public override fun onStart(owner: LifecycleOwner) {
        bizActionTracker.track(BizOnboardBizActions.CLAIM_VALUE_PROPOSITIONS_VIEW, landingData.trackingId)
        postStateChange(LandingStateChange.ViewStarted)
        if (authRouter.isConsentRequired()) {
            landingData.consent.let {
                // ConsentShown carries the current accepted and marketing flags, so choices
                // already stored in landingData are shown again.
                postStateChange(LandingStateChange.ConsentShown(it.accepted, it.marketingOptIn))
            }
        } else {
            postStateChange(LandingStateChange.LoggedOut)
        }
        // The support phone state is posted only when supportPhone() returns a non-null value.
        supportPhoneNumber.supportPhone()?.also { postState(LandingState.SupportPhone(it)) }

        val trackingId = landingData.trackingId
        // Consent is requested only when a tracking id exists; the result and any error are
        // ignored here.
        if (trackingId != null) {
            repository.requestConsent(landingData.consentInfo, trackingId)
                .subscribeOn(schedulerConfig.ioScheduler())
                .observeOn(schedulerConfig.mainScheduler())
                .subscribe({ }, { })
                .addTo()
        }

        // The consent prompt appears only while the user has neither consented nor dismissed it;
        // either flag suppresses it.
        if (!mobileConsentManager.hasConsented && !mobileConsentManager.isDismissed) {
            postState(LandingState.ConsentNeeded)
        }
    }

    @EventHandler(LandingAction.DebugClicked::class)
    private fun onDebugClicked() {
    }

    @EventHandler(LandingAction.CreateABusinessAccountForFreeClicked::class)
    private fun onCreateABusinessAccountForFreeClicked() {
        // Claiming is held back with ClaimStarted only when consent is required and not yet
        // accepted; otherwise the click is tracked and ClaimRequested(0) is posted. For example,
        // required consent with accepted false yields ClaimStarted and no analytics event.
        if (authRouter.isConsentRequired() && !landingData.consent.accepted) {
            postStateChange(LandingStateChange.ClaimStarted)
        } else {
            bizActionTracker.track(
                BizOnboardBizActions.CLAIM_VALUE_PROPOSITIONS_CLAIM_CLICK,
                landingData.trackingId
            )
            postStateChange(LandingStateChange.ClaimRequested(0))
        }
    }

    @EventHandler(LandingAction.LogInClicked::class)
    private fun onLogInToYourBusinessAccountClicked() {
        bizActionTracker.track(
            BizOnboardBizActions.CLAIM_VALUE_PROPOSITIONS_LOGIN_CLICK,
            landingData.trackingId
        )
        postStateChange(LandingStateChange.LogInRequested(null))
    }

    @EventHandler(LandingAction.ContactUsClicked::class)
    private fun onContactUsClicked() {
        bizActionTracker.track(
            BizOnboardBizActions.CLAIM_VALUE_PROPOSITIONS_CALL_SUPPORT_CLICK,
            landingData.trackingId
        )
        val countryCode = supportPhoneNumber.countryCode()
        // Only the US and CA country codes map to a number, read from the support_number_na
        // resource and formatted for that code. Any other code gives null, and no DialNumber state
        // is posted.
        val phoneNumber =
            when (supportPhoneNumber.countryCode()) {
                "US", "CA" -> supportPhoneNumber.context.resources
                    .getString(R.string.support_number_na)
                else -> null
            }
                ?.let { PhoneNumberUtils.formatNumber(it, countryCode) }
        phoneNumber?.also { postState(LandingState.DialNumber(it)) }
    }

    @EventHandler(LandingInteraction.PrivacyPolicyClicked::class)
    private fun onPrivacyPolicyClicked() {
        bizActionTracker.track(
            BizOnboardBizActions.CLAIM_VALUE_PROPOSITIONS_PRIVACY_POLICY_CLICK,
            landingData.trackingId
        )
        authRouter.openPrivacyPolicy()
    }

    @EventHandler(LandingInteraction.TermsOfServiceClicked::class)
    private fun onTermsOfServiceClicked() {
        bizActionTracker.track(
            BizOnboardBizActions.CLAIM_VALUE_PROPOSITIONS_TERMS_OF_SERVICE_CLICK,
            landingData.trackingId
        )
        // TermsUpdated is posted before the terms page is opened.
        postStateChange(LandingStateChange.TermsUpdated)
        authRouter.openTermsOfService()
    }

    @EventHandler(LandingInteraction.TermsOfServiceAndPrivacyPolicyToggled::class)
    private fun onTermsOfServiceAndPrivacyPolicyToggled(
        interaction: LandingInteraction.TermsOfServiceAndPrivacyPolicyToggled
    ) {
        // The checkbox writes straight into landingData's consent, which the claim handler reads
        // to decide whether claiming may go ahead.
        landingData.consent.accepted = interaction.checked
        postStateChange(LandingStateChange.TermsUpdated)
    }

    @EventHandler(LandingInteraction.MarketingToggled::class)
    private fun onMarketingToggled(interaction: LandingInteraction.MarketingToggled) {
        // Marketing opt-in only updates landingData and posts no state change.
        landingData.consent.marketingOptIn = interaction.checked
    }
}
