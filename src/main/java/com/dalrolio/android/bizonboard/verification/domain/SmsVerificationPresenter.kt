/*
 * Drives an SMS code verification screen: it requests a code for the business's phone number,
 * submits the code the user types, and turns each outcome into view states, router calls and
 * analytics events. Both the request and the submit call fetch the verification status before the
 * result is handled. Both share one disposable container, and the id stored by a successful
 * request is what later lets a submit go ahead. Lifecycle callbacks start the first request and
 * cancel pending work on stop, and dialog button presses reach the same request path as the resend
 * button.
 */
package com.dalrolio.android.bizonboard.verification.domain

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.bizonboard.verification.ui.TwoButtonsDialogFragment
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.states.CommonViewState as LoadingState
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.bizonboardcontract.SmsVerificationEvent
import com.dalrolio.android.smsverification.SmsVerificationRouter
import com.dalrolio.android.smsverification.SmsVerificationUseCase
import com.dalrolio.android.bizonboardcontract.SmsVerificationState as SmsVerificationViewState
import com.dalrolio.android.smsverification.VerificationStatusProvider
import com.dalrolio.android.smsverification.VerificationStatusStore
import com.dalrolio.android.verificationflow.RequestCodeResult
import com.dalrolio.android.verificationflow.SmsVerificationData
import com.dalrolio.android.verificationflow.SubmitCodeResult
import com.dalrolio.android.verificationflow.VerificationFlowCoordinator
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * The bus passes typed events to the handlers annotated with EventHandler, and args is shared
 * state: requestCode writes verificationId into it, and onSubmitCode and onStart read it back.
 */
class SmsVerificationPresenter constructor(
    eventBus: EventBusRx,
    private val args: SmsVerificationData
) : AutoMviPresenter<SmsVerificationEvent, SmsVerificationViewState>(eventBus), KoinComponent {
    /**
     * Lazily injected with the business id, so each presenter gets a router tied to its own
     * business.
     */
    private val router by inject<SmsVerificationRouter> { parametersOf(args.businessId) }
    private val smsVerificationUseCase by inject<SmsVerificationUseCase>()
    private val stateProvider by inject<VerificationStatusProvider>()
    private val verificationStore by inject<VerificationStatusStore>()
    private val analyticsTracker by inject<AnalyticsTracker>()
    private val schedulers by inject<SchedulerProvider>()
    /**
     * Holds both the code request and the code submission, so clearing it in requestCode or onStop
     * cancels whichever of them is in flight.
     */
    private val disposables2 = CompositeDisposable()

    /**
     * Runs when the resend button is pressed; passing true makes a successful resend show
     * ShowCodeResent.
     */
    @EventHandler(eventClass = SmsVerificationEvent.ResendCodeClicked::class)
    private fun onRequestNewCode() {
        analyticsTracker.track(BizOnboardBizActions.CLAIM_TEXT_VERIFICATION_RESEND_CLICK, args.businessId)
        router // resolves the injected router
        requestCode(true)
    }

    @EventHandler(eventClass = SmsVerificationEvent.CodeEntered::class)
    private fun onSubmitCode(state: SmsVerificationEvent.CodeEntered) {
        // Non-numeric input such as "12a4" or an empty string gives null and falls through to the
        // invalid-code state at the bottom.
        val codeValue = state.code.toIntOrNull()
        val number = args.verificationId
        // verificationId stays null until a request returns CodeSent, so typing a code before that
        // shows ShowInvalidCodeError(null) and nothing is tracked or sent.
        if (codeValue != null && number != null) {
            analyticsTracker.track(BizOnboardBizActions.CLAIM_TEXT_VERIFICATION_CONTINUE_CLICK, args.businessId)
            // The status fetch runs after every submit result, whatever its kind, and its value
            // travels with that result as a pair; if the fetch fails, the error branch runs even
            // when the submit itself succeeded.
            disposables2.add(
                smsVerificationUseCase.submitCode(args.businessId, args.phoneNumber, codeValue, number, args.claimDetails)
                    .flatMap { smsVerificationState ->
                        stateProvider.fetchVerificationStatus(args.businessId).map { smsVerificationState to it }
                    }
                    .subscribeOn(
                        schedulers.subscribeOnScheduler()
                    ).observeOn(
                        schedulers.observeOnScheduler()
                    ).doOnSubscribe {
                        // Loading is shown when subscription starts, and the success and error
                        // callbacks both hide it, so the spinner can't stay up after either
                        // outcome.
                        presentLoadingState(LoadingState.ShowLoading)
                    }.subscribe({ (smsVerificationState, alreadyVerified) ->
                        presentLoadingState(LoadingState.HideLoading)
                        // Success and AlreadyClaimed both end by presenting this same
                        // FinishActivity state.
                        val errorState = SmsVerificationViewState.FinishActivity
                        when (smsVerificationState) {
                            is SubmitCodeResult.Success -> {
                                presentViewState(SmsVerificationViewState.ShowCodeSuccess)
                                // The fetched status is saved only here and in the AlreadyVerified
                                // branch of requestCode, after ShowCodeSuccess and before the
                                // claim-success screen is started.
                                verificationStore.saveVerification(args.businessId, alreadyVerified)
                                presentViewState(SmsVerificationViewState.StartClaimSuccess(args.businessId))
                                router // resolves the injected router
                                presentViewState(errorState)
                            }
                            is SubmitCodeResult.AlreadyClaimed -> {
                                presentViewState(SmsVerificationViewState.StartPendingApproval(args.businessId))
                                router // resolves the injected router
                                presentViewState(errorState)
                            }
                            is SubmitCodeResult.InvalidCode -> {
                                // InvalidCode, Rejected and Failure each show a message-specific
                                // state and then hand the reason to the router, and all three
                                // leave the screen open.
                                presentViewState(SmsVerificationViewState.ShowInvalidCodeError(smsVerificationState.message))
                                router.onSubmitCodeResponse(smsVerificationState.reason)
                            }
                            is SubmitCodeResult.Rejected -> {
                                presentViewState(SmsVerificationViewState.ShowVerificationSubmitRecoverableError(smsVerificationState.message))
                                router.onSubmitCodeResponse(smsVerificationState.reason)
                            }
                            is SubmitCodeResult.Failure -> {
                                presentViewState(SmsVerificationViewState.ShowUnrecoverableError(smsVerificationState.message))
                                router.onSubmitCodeResponse(smsVerificationState.reason)
                            }
                        }
                    }) { error ->
                        presentLoadingState(LoadingState.HideLoading)
                        // A null throwable message becomes an empty string, so the error state
                        // always gets a non-null text.
                        presentViewState(SmsVerificationViewState.ShowVerificationSubmitRecoverableError(error.message.orEmpty()))
                    }
            )
            // Returning here keeps the invalid-code state below from also being shown for a valid
            // submission.
            return
        }
        presentViewState(SmsVerificationViewState.ShowInvalidCodeError(null))
    }

    /**
     * Records the screen view once per creation.
     */
    public override fun onCreate(owner: LifecycleOwner) {
        analyticsTracker.track(BizOnboardBizActions.CLAIM_TEXT_VERIFICATION_VIEW, args.businessId)
        router // resolves the injected router
    }

    public override fun onStart(owner: LifecycleOwner) {
        // If the first request is cancelled by onStop before it returns, verificationId is still
        // null and the next onStart requests again; once CodeSent has stored an id, returning to
        // the screen does not send another SMS.
        if (args.verificationId == null) {
            requestCode(false)
        }
        // This subscription goes to autoDispose rather than disposables2, so requestCode's clear()
        // does not cut off dialog interactions.
        args.dialogInteractions.subscribe { interaction ->
            when (interaction) {
                // The primary dialog action ("send a new code") is a resend; any other
                // interaction ("verify using another") dismisses the screen.
                TwoButtonsDialogFragment.TwoButtonDialogInteraction.PRIMARY_ACTION -> this.requestCode(
                    true
                )
                else -> presentViewState(SmsVerificationViewState.DismissSmsVerification)
            }
        }.also { subscription ->
            autoDispose(subscription)
        }
    }

    public override fun onStop(owner: LifecycleOwner) {
        // Only cancels pending network work; the dialog subscription is released through
        // autoDispose.
        disposables2.clear()
    }

    /**
     * Called with false for the automatic first request from onStart, and with true from the
     * resend button and the dialog's primary action.
     */
    fun requestCode(showsView: Boolean) {
        // Because the container is shared, this also cancels a code submission that has not
        // finished yet.
        disposables2.clear() // Dispose anything that's already subscribed
        disposables2.add(
            smsVerificationUseCase.requestCode(args.claimDetails, args.businessId, args.phoneNumber, args.countryCode)
                .flatMap { smsVerificationState ->
                    stateProvider.fetchVerificationStatus(args.businessId).map { smsVerificationState to it }
                }
                .subscribeOn(
                    schedulers.subscribeOnScheduler()
                ).observeOn(
                    schedulers.observeOnScheduler()
                ).doOnSubscribe {
                    presentLoadingState(LoadingState.ShowLoading)
                }.subscribe({ (verificationState, alreadyVerified) ->
                    presentLoadingState(LoadingState.HideLoading)
                    // Only CodeSent and AlreadyVerified use state beyond the message and reason,
                    // storing the new id or the fetched status.
                    when (verificationState) {
                        is RequestCodeResult.CodeSent -> {
                            // Stored on args so that onSubmitCode can send it with the code and
                            // onStart knows not to request again.
                            args.verificationId = verificationState.verificationId
                            if (showsView) presentViewState(SmsVerificationViewState.ShowCodeResent)
                            router // resolves the injected router
                        }
                        is RequestCodeResult.Unavailable -> {
                            // The coordinator is told to exit before the screen is dismissed, so
                            // the wider flow learns the outcome as well as this view.
                            args.coordinator.sendInteraction(VerificationFlowCoordinator.Interaction.Exit)
                            presentViewState(SmsVerificationViewState.DismissSmsVerification)
                        }
                        is RequestCodeResult.Rejected -> {
                            router.onRequestCodeResponse(verificationState.reason)
                            presentViewState(SmsVerificationViewState.ShowVerificationStartRecoverableError(verificationState.message))
                        }
                        is RequestCodeResult.Failure -> {
                            presentViewState(SmsVerificationViewState.ShowUnrecoverableError(verificationState.message))
                            router.onRequestCodeResponse(verificationState.reason)
                        }
                        is RequestCodeResult.AlreadyVerified -> {
                            verificationStore.saveVerification(args.businessId, alreadyVerified)
                            router.onRequestCodeResponse(verificationState.reason)
                            // The status is saved and the router told before the activity is
                            // finished, so both happen before the view is closed.
                            presentViewState(SmsVerificationViewState.FinishActivity)
                        }
                    }
                }) { error ->
                    presentLoadingState(LoadingState.HideLoading)
                    // Uses the start-stage recoverable error, unlike the submit path, which
                    // reports failures with the submit-stage variant.
                    presentViewState(SmsVerificationViewState.ShowVerificationStartRecoverableError(error.message.orEmpty()))
                }
        )
    }
}
