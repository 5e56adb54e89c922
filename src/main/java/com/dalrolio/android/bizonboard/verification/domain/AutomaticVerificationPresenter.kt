/*
 * Drives the automatic email verification screen of business onboarding by loading a verification
 * status, pairing it with a user lookup and turning each status into a view state posted through
 * the MVI presenter base. A successful load writes the token and success URL onto the shared args
 * object, and the continue handler reads both back to call exitVerification. Lifecycle callbacks
 * track the view and start loading, while methods annotated with EventHandler react to clicks on
 * terms, privacy, continue, change email and retry. Dependencies are injected through Koin, and
 * each stream runs on the io scheduler, is observed on main and is passed to autoDispose.
 */
package com.dalrolio.android.bizonboard.verification.domain

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.links.LinkLauncher
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.verification.AutomaticVerificationActions
import com.dalrolio.android.verification.AutomaticVerificationDataState
import com.dalrolio.android.verification.AutomaticVerificationEvent
import com.dalrolio.android.verification.AutomaticVerificationRepository
import com.dalrolio.android.verification.BizUserRepository
import com.dalrolio.android.verification.EmailStore
import com.dalrolio.android.verificationdata.AutomaticVerificationStatus
import com.dalrolio.android.verificationdata.BizOnboardSignupArgs
import com.dalrolio.android.verificationdata.ExitVerificationStatus

import io.reactivex.rxjava3.core.Observable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Manages the email verification state for the automatic verification view and handles its events.
 *
 * Relevant use cases for email verification are:
 *     1. First time email verification. The verification status is loaded and posted as view state.
 *     2. Change email. This simply routes to a different view, which can then do a first time email verification.
 *     3. Continue. This handles buttoned exit from this view, to another view.
 */
class AutomaticVerificationPresenter(
    eventBus: EventBusRx,
    private val args: BizOnboardSignupArgs
) : AutoMviPresenter<AutomaticVerificationEvent, AutomaticVerificationDataState>(eventBus), KoinComponent {

    private val analyticsTracker: AnalyticsTracker by inject()
    /**
     * The actions object is built with args.email as its Koin parameter, so it is tied to the
     * email the screen was opened with.
     */
    private val actions: AutomaticVerificationActions by inject(parameters = { parametersOf(args.email) })
    private val repository: AutomaticVerificationRepository by inject()
    private val userRepository: BizUserRepository by inject()
    private val emailStore: EmailStore by inject()
    private val linkLauncher: LinkLauncher by inject()
    private val schedulers: SchedulerProvider by inject()

    override fun onCreate(owner: LifecycleOwner) {
        analyticsTracker.track(
            BizOnboardBizActions.CLAIM_CONFIRMED_SIGNUP_EMAIL_VERIFICATION_VIEW,
            args.email
        )
        // onCreate comes before onStart in the lifecycle, so the signup start is reported before
        // the first status load.
        actions.onStartedSignup()
    }

    // The verification status is loaded each time the view starts
    override fun onStart(owner: LifecycleOwner) {
        loadState()
    }

    private fun loadState() {
        // Loading happens only while no token is known: once a success stores a token, later
        // onStart calls and retries skip the reload and the confirmation stays in place. If args
        // already carries a token, no state is posted here.
        if (args.token == null) {
            // startWithItem emits Loading ahead of the repository result, and flatMap pairs every
            // status, Loading included, with a getUser result. A successful load therefore calls
            // getUser twice and posts LoadingState(false) followed by the confirmation state.
            autoDispose(
                repository.getEmailVerificationStatus(
                    args.businessId,
                    args.email,
                    args.businessInfo
                )
                    .toObservable()
                    .startWithItem(AutomaticVerificationStatus.Loading)
                    .flatMap { state ->
                        userRepository.getUser(args.email)
                            .map { isAgreementUpdated -> state to isAgreementUpdated }
                            .toObservable()
                    }
                    .subscribeOn(schedulers.io)
                    .observeOn(schedulers.main)
                    .subscribe { (verificationStatus, isAgrmntUpdated) ->
                        when (verificationStatus) {
                            is AutomaticVerificationStatus.Loading -> {
                                // The flag is false for this initial load, whereas the continue
                                // flow posts LoadingState(true) while exiting.
                                postState(AutomaticVerificationDataState.LoadingState(false))
                            }

                            is AutomaticVerificationStatus.VerificationSuccess -> {
                                // These args fields are set only here, and onContinueClicked needs
                                // both of them to be non-null before it can exit verification.
                                args.run {
                                    token = verificationStatus.token
                                    successUrl = verificationStatus.successUrl
                                }
                                // The confirmation is posted before the editable business is
                                // cleared and before any exit action, so the view receives it
                                // first.
                                postState(AutomaticVerificationDataState.VerificationConfirmationState)
                                emailStore.clearEditableBusiness()
                                // A pending claim navigation action exits the view to continue the claim
                                args.claimNavigationAction?.let {
                                    // The exit state is posted after the confirmation, so both
                                    // reach the view in that order.
                                    postState(
                                        AutomaticVerificationDataState.ExitViewWithAction(
                                            it,
                                            args.bizOwnerId
                                        )
                                    )
                                }
                                actions.onSuccessfulVerification()
                            }
                            is AutomaticVerificationStatus.VerificationFailure -> {
                                // The failure's cta is shown in the error state, while its reason
                                // goes to actions below.
                                postState(
                                    AutomaticVerificationDataState.ErrorState(
                                        verificationStatus.cta
                                    )
                                )
                                // The reason is reported only after the error state has been
                                // posted.
                                actions.onErrorReceived(verificationStatus.reason)
                            }
                            is AutomaticVerificationStatus.RequestFailed -> {
                                // A failed request posts an error state with no CTA.
                                postState(AutomaticVerificationDataState.ErrorState(null))
                            }
                            is AutomaticVerificationStatus.ResendVerification -> {
                                // This status reports its reason like a failure, but instead of
                                // showing an error it clears the stored state and leaves the view.
                                actions.onErrorReceived(verificationStatus.reason)
                                // The second argument is the value getUser emitted, which was
                                // paired with this status in flatMap.
                                emailStore.clearVerifiedState(args.email, isAgrmntUpdated)
                                // Cancelled is posted only after the verified state for this email
                                // has been cleared.
                                postState(AutomaticVerificationDataState.Cancelled)
                            }
                        }
                    }
            )
        }
    }

    @EventHandler(eventClass = AutomaticVerificationEvent.TermsOfServiceClicked::class)
    private fun onBusinessTermsClicked() {
        analyticsTracker.track(
            BizOnboardBizActions.CLAIM_CONFIRMED_SIGNUP_EMAIL_VERIFICATION_TERMS_OF_SERVICE_CLICK,
            args.email
        )

        // Each link click follows the same order: analytics tracking, then the actions call, then
        // opening the link.
        actions.onTermsOfServiceClicked()

        linkLauncher.launchTermsOfService()
    }

    @EventHandler(eventClass = AutomaticVerificationEvent.ContinueClicked::class)
    private fun onContinueClicked() {
        analyticsTracker.track(
            BizOnboardBizActions.CLAIM_CONFIRMED_SIGNUP_EMAIL_VERIFICATION_CONTINUE_CLICK,
            args.email
        )

        actions.onContinuedClicked()

        // Copying the mutable args properties into locals lets the null check below smart-cast
        // them to non-null for the repository call.
        val token = args.token
        val successUrl = args.successUrl
        if (token != null && successUrl != null) {
            // The leading Loading maps to LoadingState(true), and any later exit status, whatever
            // its kind, maps to Cancelled. A normal run posts LoadingState(true) and then
            // Cancelled.
            autoDispose(
                repository.exitVerification(
                    args.businessInfo,
                    args.businessId,
                    args.email,
                    token,
                    successUrl
                )
                    .toObservable()
                    .startWithItem(ExitVerificationStatus.Loading)
                    .flatMap { exitStatus ->
                        if (exitStatus is ExitVerificationStatus.Loading) {
                            // The explicit type argument gives both branches the same Observable
                            // type, as flatMap requires.
                            Observable.just<AutomaticVerificationDataState>(
                                AutomaticVerificationDataState.LoadingState(true)
                            )
                        } else {
                            Observable.just<AutomaticVerificationDataState>(
                                AutomaticVerificationDataState.Cancelled
                            )
                        }
                    }
                    .subscribeOn(schedulers.io)
                    .observeOn(schedulers.main)
                    .subscribe { state -> postState(state) }
            )
        } else {
            // If either of the values are null, there is some incoherent state.
            // We should escape out to an error screen
            postState(AutomaticVerificationDataState.ErrorState(null))
        }
    }

    @EventHandler(eventClass = AutomaticVerificationEvent.EditBusinessClicked::class)
    private fun onChangeEmailSelected() {
        // The email is marked as editable before Cancelled leaves the view, so it is stored by the
        // time the view exits.
        emailStore.setEditableBusiness(args.email)
        postState(AutomaticVerificationDataState.Cancelled)
    }

    /**
     * Loads the verification status again after a retryable error
     */
    @EventHandler(eventClass = AutomaticVerificationEvent.RetryStartClicked::class)
    private fun onRetryStartClicked() {
        // The retry reloads only while args.token is null, because loadState checks that first.
        actions.onRetryingVerification()
        loadState()
    }

    @EventHandler(eventClass = AutomaticVerificationEvent.PrivacyPolicyClicked::class)
    private fun onPrivacyPolicyClicked() {
        // Follows the same track, report and launch order as the terms of service handler.
        analyticsTracker.track(
            BizOnboardBizActions.CLAIM_CONFIRMED_SIGNUP_EMAIL_VERIFICATION_PRIVACY_POLICY_CLICK,
            args.email
        )
        actions.onPrivacyPolicyClicked()
        linkLauncher.launchPrivacyPolicy()
    }
}
