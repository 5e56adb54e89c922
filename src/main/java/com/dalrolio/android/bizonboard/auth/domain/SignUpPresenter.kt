/*
 * Runs the sign-up screen of the auth flow. onStart tracks the view and posts a consent, redesign
 * or content change according to the redesign variant and eligibility, and the event handlers
 * validate input, track clicks and route. Email and Google sign-ups are not performed inline: a
 * handler that accepts one pushes the event into a PublishSubject, and pipelines built in the
 * constructor pass each event through a mapper and hand the results to consumer objects observed
 * on the main scheduler. isSignUpAvailable combines eligibility with the shared terms flag, and
 * when it is true, sign-up clicks become a redirect.
 */
package com.dalrolio.android.bizonboard.auth.domain

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.authflow.AuthChange
import com.dalrolio.android.authflow.AuthRepository
import com.dalrolio.android.authflow.AuthRouter
import com.dalrolio.android.authflow.SharedEvent
import com.dalrolio.android.authflow.SignUpEvent
import com.dalrolio.android.authflow.SignUpState
import com.dalrolio.android.authflow.SignUpTracker
import com.dalrolio.android.authmodel.AuthArgs
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.bizonboard.auth.AuthContract
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.extensions.isNullOrEmpty
import com.dalrolio.android.extensions.toObservable
import com.dalrolio.android.phonenumbers.PhoneNumbers
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.signupflow.GoogleSignUpConsumer
import com.dalrolio.android.signupflow.GoogleSignUpMapper
import com.dalrolio.android.signupflow.SignUpRequestMapper
import com.dalrolio.android.signupflow.SignUpResultConsumer
import io.reactivex.rxjava3.subjects.PublishSubject

@SuppressLint("TooManyMviAnnotations", "AndroidSdkOrAppDataImported")
class SignUpPresenter : AuthPresenter<SignUpEvent, SignUpState> {

    private val repository: AuthRepository
    private val schedulerConfig: SchedulerProvider
    private val signUpData: AuthArgs
    private val authRouter: AuthRouter
    private val bizActionTracker: AnalyticsTracker
    private val tracker: SignUpTracker
    /**
     * A PublishSubject emits only to current subscribers and replays nothing, so the pipelines
     * must be subscribed in the constructor before any handler calls onNext.
     */
    private val emailSignUpSubject: PublishSubject<SignUpEvent.EmailSignUpClicked> =
        PublishSubject.create<SignUpEvent.EmailSignUpClicked>()
    private val googleSignUpSubject: PublishSubject<SignUpEvent.GoogleNetworkRequest> =
        PublishSubject.create<SignUpEvent.GoogleNetworkRequest>()

    constructor(
        eventBus: EventBusRx,
        repository: AuthRepository,
        schedulerConfig: SchedulerProvider,
        signUpData: AuthArgs,
        authRouter: AuthRouter,
        bizActionTracker: AnalyticsTracker,
        tracker: SignUpTracker
    ) : super(eventBus, repository, schedulerConfig, signUpData) {
        this.repository = repository
        this.schedulerConfig = schedulerConfig
        this.signUpData = signUpData
        this.authRouter = authRouter
        this.bizActionTracker = bizActionTracker
        this.tracker = tracker

        // flatMap with a maxConcurrency of Int.MAX_VALUE sets no limit on mapped requests in
        // flight, so two accepted clicks in a row are mapped at the same time rather than the
        // second waiting for the first. The mapper and the consumer both receive this presenter.
        emailSignUpSubject.toObservable()
            .flatMap(SignUpRequestMapper(this), Int.MAX_VALUE)
            .subscribeOn(schedulerConfig.io())
            .observeOn(schedulerConfig.main())
            .subscribe(SignUpResultConsumer(this))
            .addTo()

        // Has the same shape as the email pipeline, but this subscription is added to disposables
        // directly rather than through addTo().
        disposables.add(
            googleSignUpSubject
                .toObservable()
                .flatMap(GoogleSignUpMapper(this), Int.MAX_VALUE)
                .subscribeOn(schedulerConfig.io())
                .observeOn(schedulerConfig.main())
                .subscribe(GoogleSignUpConsumer(this))
        )
    }

    override fun onStart(owner: LifecycleOwner) {
        bizActionTracker.trackAction(
            BizOnboardBizActions.ACCOUNT_SIGNUP_VIEW,
            signUpData.source
        )
        tracker.trackSignUpAction()
        postStateChange(AuthChange.Loading)
        // Example: an eligible user who has already accepted terms gets Redesign under STATUS_QUO,
        // because isSignUpAvailable is false, but gets ShowConsent under any other variant, which
        // checks eligibility alone; Ready with the sign-in URL follows in both cases.
        when (authRouter.homeScreenRedesign()) {
            AuthContract.HomeScreenRedesign.STATUS_QUO -> {
                if (isSignUpAvailable()) {
                    postStateChange(
                        AuthChange.ShowConsent(
                            signUpData.consent.termsAccepted,
                            signUpData.consent.marketingAccepted
                        ),
                    )
                } else {
                    postStateChange(AuthChange.Redesign)
                }
                postState(SignUpState.Ready(authRouter.signInUrl()))
            }
            else -> {
                if (authRouter.isEligible()) {
                    postStateChange(
                        AuthChange.ShowConsent(
                            signUpData.consent.termsAccepted,
                            signUpData.consent.marketingAccepted
                        )
                    )
                } else {
                    postStateChange(AuthChange.Content)
                }
                postState(SignUpState.Ready(authRouter.signInUrl()))
            }
        }
    }

    @EventHandler(eventClass = SignUpEvent.EmailSignUpClicked::class)
    private fun emailSignUpClicked(evt: SignUpEvent.EmailSignUpClicked) {
        // Checks run in order and only the first match posts a change; when sign-up is available,
        // the click redirects before any input is validated.
        if (isSignUpAvailable()) {
            postStateChange(AuthChange.Redirect)
        } else if (evt.input.email.isNullOrEmpty()) {
            postStateChange(AuthChange.EmailMissing())
        } else if (PhoneNumbers.isValid(evt.input.email)) {
            PhoneNumbers.format(evt.input.email)?.let { num -> postStateChange(AuthChange.InvalidPhone(num)) }
        } else if (evt.input.phone.isNullOrEmpty()) {
            postStateChange(AuthChange.PhoneMissing())
        } else if (!PhoneNumbers.isValid(evt.input.phone)) {
            PhoneNumbers.format(evt.input.phone)?.let { num -> postStateChange(AuthChange.InvalidPhone(num)) }
        } else if (isNullOrEmpty(evt.input.name)) {
            postStateChange(AuthChange.NameMissing())
        } else if (evt.input.password.isNullOrEmpty() || evt.input.password.length < 6) {
            postStateChange(AuthChange.PasswordInvalid())
        } else {
            // Tracking happens only once every check has passed; the event then enters
            // emailSignUpSubject, and the constructor's pipeline takes it from there.
            bizActionTracker.trackAction(
                BizOnboardBizActions.ACCOUNT_SIGNUP_CREATE_ACCOUNT_CLICK,
                signUpData.source
            )
            tracker.trackEmailSignUpAction()
            emailSignUpSubject.onNext(evt)
        }
    }

    @EventHandler(eventClass = SignUpEvent.GoogleSignUpClicked::class)
    private fun googleSignUpClicked() {
        // Unlike the email path, the Google click is tracked before the availability check, so
        // redirected clicks are counted too.
        bizActionTracker.trackAction(
            BizOnboardBizActions.ACCOUNT_SIGNUP_GOOGLE_CLICK,
            signUpData.source
        )
        tracker.trackGoogleSignUpAction()
        if (isSignUpAvailable()) {
            postStateChange(AuthChange.Redirect)
        } else {
            postState(SignUpState.StartGoogleSignIn)
        }
    }

    @EventHandler(eventClass = SignUpEvent.GoogleNetworkError::class)
    private fun googleSignUpNetworkError(evt: SignUpEvent.GoogleNetworkError) {
        bizActionTracker.trackAction(
            BizOnboardBizActions.ACCOUNT_GOOGLE_AUTHORIZATION_ERROR,
            signUpData.source
        )
        tracker.reportError(evt.error)
        postState(SignUpState.Error)
    }

    @EventHandler(eventClass = SignUpEvent.GoogleNetworkRequest::class)
    private fun googleSignUpNetworkRequest(evt: SignUpEvent.GoogleNetworkRequest) {
        bizActionTracker.trackAction(
            BizOnboardBizActions.ACCOUNT_GOOGLE_AUTHORIZATION_SUCCESS,
            signUpData.source
        )
        tracker.trackGoogleSignUpResponseSuccess()
        // The successful authorization event is forwarded to googleSignUpSubject, where
        // GoogleSignUpMapper and GoogleSignUpConsumer handle it.
        googleSignUpSubject.onNext(evt)
    }

    @EventHandler(eventClass = SignUpEvent.LogIn::class)
    private fun logInClicked(evt: SignUpEvent.LogIn) {
        bizActionTracker.trackAction(
            BizOnboardBizActions.ACCOUNT_SIGNUP_LOGIN_CLICK,
            signUpData.source
        )
        tracker.trackLogInAction()
        // The event's value is passed into LogIn unchanged.
        postStateChange(AuthChange.LogIn(evt.value))
    }

    @EventHandler(eventClass = SharedEvent.MarketingToggled::class)
    private fun marketingToggled(evt: SharedEvent.MarketingToggled) {
        // Only writes the shared flag; no change is posted.
        signUpData.consent.marketingAccepted = evt.isEnabled
    }

    @EventHandler(eventClass = SharedEvent.PrivacyPolicyClicked::class)
    private fun privacyPolicyClicked() {
        bizActionTracker.trackAction(
            BizOnboardBizActions.ACCOUNT_SIGNUP_PRIVACY_POLICY_CLICK,
            signUpData.source
        )
        tracker.trackPrivacyPolicyAction()
        authRouter.showPrivacyPolicy()
    }

    @EventHandler(eventClass = SharedEvent.TermsOfServiceClicked::class)
    private fun termsOfServiceClicked() {
        bizActionTracker.trackAction(
            BizOnboardBizActions.ACCOUNT_SIGNUP_TERMS_OF_SERVICE_CLICK,
            signUpData.source
        )
        tracker.trackTermsOfServiceAction()
        postStateChange(AuthChange.ShowTermsOfService)
        authRouter.showTerms()
    }

    @EventHandler(eventClass = SharedEvent.TermsOfServiceAndPrivacyPolicyToggled::class)
    private fun termsOfServiceToggled(evt: SharedEvent.TermsOfServiceAndPrivacyPolicyToggled) {
        // Setting termsAccepted to true makes isSignUpAvailable false, so later email and Google
        // clicks go ahead instead of redirecting.
        signUpData.consent.termsAccepted = evt.isEnabled
        postStateChange(AuthChange.ShowTermsOfService)
    }

    /**
     * True only when the router reports eligibility and terms are not yet accepted. onStart, the
     * email handler and the Google handler all read it, and both click handlers redirect when it
     * is true.
     */
    fun isSignUpAvailable(): Boolean {
        return authRouter.isEligible() && !signUpData.consent.termsAccepted
    }
}
