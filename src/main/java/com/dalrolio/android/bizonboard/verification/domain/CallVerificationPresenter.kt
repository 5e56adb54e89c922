/*
 * Runs a phone-call verification screen: it asks the backend to place a call, then polls the
 * verification status every two seconds until a status other than Waiting arrives, and turns each
 * outcome into a CallVerificationState posted to the view. requestCall and pollVerificationStatus
 * share the mutable callState, whose isHandled and phoneNumber fields decide on each onStart
 * whether to resume polling, place a new call or do nothing. A successful call placement leads
 * straight into polling. requestCall disposes the poll held in pollDisposable before it places a
 * new call. Dialog button presses and the LinkClick and Retry events all lead back to requestCall
 * or to a dismissal, and onStop clears the subscriptions.
 */
package com.dalrolio.android.bizonboard.verification.domain

import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.bizonboard.verification.ui.TwoButtonsDialogFragment.TwoButtonDialogInteraction
import com.dalrolio.android.events.EventHandler
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableInterval
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import com.dalrolio.android.schedulers.SchedulerProvider as AppSchedulers
import com.dalrolio.android.callverification.CallVerificationAction as CallVerificationEvent
import com.dalrolio.android.callverification.CallVerificationState
import com.dalrolio.android.smsverification.VerificationStatusStore as SettingsStore
import com.dalrolio.android.smsverification.VerificationStatusProvider as StateStore
import com.dalrolio.android.verification.VerificationApi
import com.dalrolio.android.verification.VerificationRepository
import com.dalrolio.android.verification.model.CallAction
import com.dalrolio.android.verification.model.CallVerificationParams
import com.dalrolio.android.verification.model.DialogEvents
import com.dalrolio.android.verification.model.VerificationStatus
import org.koin.core.parameter.parametersOf
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.Objects
import java.util.concurrent.TimeUnit

/** [CallVerificationPresenter] handles all writes into [CallVerificationState] based on user [CallVerificationEvent]s.
 */
class CallVerificationPresenter(eventBus: EventBusRx, private val callState: CallVerificationParams
) : AutoMviPresenter<CallVerificationEvent, CallVerificationState>(eventBus), org.koin.core.component.KoinComponent {
    /**
     * Each collaborator is resolved from Koin on first use rather than at construction, and the
     * synchronized lazy makes the lookup run once even if several threads read it first.
     */
    private val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AnalyticsTracker::class, null, null)
    }
    private val repository: VerificationRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The repository is looked up with the verificationId as its Koin parameter, so the
        // instance is tied to this verification.
        getKoin().get(VerificationRepository::class, null, { parametersOf(callState.verificationId) })
    }
    private val settingsStore: SettingsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(SettingsStore::class, null, null)
    }
    private val verificationApi: VerificationApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(VerificationApi::class, null, null)
    }
    private val stateStore: StateStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(StateStore::class, null, null)
    }
    private val schedulers: AppSchedulers by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AppSchedulers::class, null, null)
    }
    /**
     * Handle to the running status poll, kept so requestCall can stop it before placing a new
     * call; it is not reset to null after disposal.
     */
    private var pollDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
        val phoneNumber = callState.phoneNumber
        // isHandled is true after a failure, expiry or Retry answer has shown its error, so
        // onStart then does nothing and waits for the user to call again.
        if (!callState.isHandled) {
            // A stored phone number means a call was already placed before the screen stopped, so
            // polling resumes for that number; a null or empty number starts a new call instead.
            if (phoneNumber != null && phoneNumber.isNotEmpty()) {
                pollVerificationStatus(phoneNumber)
            } else {
                requestCall()
            }
        }

        // listen to and track dialog interactions
        callState.dialogInteractions.subscribe {
            // The primary dialog button places the call again; the secondary button and any other
            // interaction dismiss phone verification.
            when (it) {
                TwoButtonDialogInteraction.PRIMARY_ACTION -> {
                    analytics.track(BizOnboardBizActions.CLAIM_CALL_VERIFICATION_ERROR_CALL_AGAIN_CLICK, callState.verificationId)
                    repository
                    requestCall()
                }

                TwoButtonDialogInteraction.SECONDARY_ACTION -> {
                    analytics.track(BizOnboardBizActions.CLAIM_CALL_VERIFICATION_ERROR_VERIFY_USING_ANOTHER_METHOD_CLICK, callState.verificationId)
                    repository
                    postState(CallVerificationState.DismissPhoneVerification)
                }

                else -> {
                    repository
                    postState(CallVerificationState.DismissPhoneVerification)
                }
            }
        }.also { autoDispose(it) }
    }

    override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
        // clear disposes every subscription, including the dialog listener and any poll, but
        // leaves the container usable so the next onStart can subscribe again.
        disposables.clear()
    }

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        analytics.track(BizOnboardBizActions.CLAIM_CALL_VERIFICATION_VIEW, callState.verificationId)
        if (callState.details.isAutomatedCall) {
            repository
        } else {
            repository
        }
    }

    /**
     * A link click and a Retry event both place a new call, but only the link click is tracked.
     */
    @EventHandler(eventClass = CallVerificationEvent.LinkClick::class)
    private fun onCallMeAgain() {
        analytics.track(BizOnboardBizActions.CLAIM_CALL_VERIFICATION_CALL_AGAIN_CLICK, callState.verificationId)
        repository
        requestCall()
    }

    @EventHandler(eventClass = CallVerificationEvent.Retry::class)
    private fun onRetry() {
        repository
        requestCall()
    }

    private fun pollVerificationStatus(phone: String) {
        // With a zero start delay and a two-second period, requests go out at 0 s, 2 s, 4 s and so
        // on; Math.max below turns negative values into zero.
        val startAfter = 0L
        val pollEvery = 2L
        // Polling clears isHandled, so if the screen stops while a poll runs, the next onStart
        // resumes it for the stored number.
        callState.isHandled = false
        val unit = TimeUnit.SECONDS
        // Ticks run on the computation scheduler, while each status request is moved to the io
        // scheduler and its answer back to the ui scheduler.
        val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        // request the verification status on every tick of the interval
        val statusUpdates = ObservableMap(
            ObservableInterval(
                Math.max(0L, startAfter),
                Math.max(0L, pollEvery),
                unit,
                scheduler
            )
        ) {
            // Every tick starts a fresh status request for the same verification, session and
            // phone, and flatMap merges the answers as they arrive.
            verificationApi
                .getVerificationStatus(callState.verificationId, callState.sessionId, phone)
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.ui)
        }
            .flatMap { it.toObservable() }
        // takeUntil passes the matching status on before it completes, so with Waiting, Waiting,
        // Verified the answer from the 4 s tick is still handled and then the interval stops; the
        // store lookups have no concurrency limit.
        val disposable = ObservableHide(statusUpdates)
            // pair each status with the stored call flag
            .flatMap({ state ->
                SingleMap(stateStore.fetchVerificationStatus(callState.verificationId)) { Pair(state, it) }.toObservable()
            }, Integer.MAX_VALUE)
            // the first status that isn't the call still under way ends the polling
            .takeUntil { (state, _) -> state !is VerificationStatus.Waiting }
            .subscribe({ (state, canCall) ->
                when (state) {
                    is VerificationStatus.Failed -> {
                        // it sets isHandled to true because verification failed. and we will reset it
                        // when receive new phoneNumber
                        callState.isHandled = true
                        // A failed status is tracked and logged, shows an error that offers to
                        // call again, and then clears the stored phone number.
                        analytics.track(BizOnboardBizActions.CLAIM_CALL_VERIFICATION_ERROR_VIEW, callState.verificationId)
                        repository.logStatusFailure(state.error)
                        repository
                        postState(CallVerificationState.ShowVerificationRecoverableError(state.message))
                        callState.phoneNumber = null
                    }

                    is VerificationStatus.Expired -> {
                        // Expired marks the attempt handled and shows the same recoverable error
                        // as Failed, but it leaves callState.phoneNumber in place.
                        callState.isHandled = true
                        analytics.track(BizOnboardBizActions.CLAIM_CALL_VERIFICATION_ERROR_VIEW, callState.verificationId)
                        repository.logStatusFailure(state.error)
                        postState(CallVerificationState.ShowVerificationRecoverableError(state.message))
                    }

                    is VerificationStatus.Verified -> {
                        repository
                        val ownerId = callState.owner.id
                        // The stored status fetched with this answer is saved under the
                        // verification id, then StartClaimSuccess is posted before FinishActivity,
                        // in the same order as the Verified branch of requestCall.
                        settingsStore.saveVerification(callState.verificationId, canCall)
                        postState(CallVerificationState.StartClaimSuccess(callState.verificationId))
                        postState(CallVerificationState.FinishActivity)
                    }

                    is VerificationStatus.InProgress -> {
                        repository
                        // InProgress posts the pending-approval state and finishes; Waiting falls
                        // to the empty branch and polling goes on, while any error from the API or
                        // the store shows an unrecoverable error and ends the poll.
                        postState(CallVerificationState.StartPendingApproval(callState.verificationId))
                        postState(CallVerificationState.FinishActivity)
                    }

                    else -> {}
                }
            }, { postState(CallVerificationState.ShowUnrecoverableError(null)) }, Functions.EMPTY_ACTION)
        // The subscription is added to disposables, so onStop ends polling too.
        disposables.add(disposable)
        pollDisposable = disposable
    }

    /**
     * Resets the attempt before a new call: the stored number and the handled flag are cleared,
     * and the old poll is disposed so its answers can no longer post states.
     */
    private fun requestCall() {
        callState.phoneNumber = null
        callState.isHandled = false
        pollDisposable?.dispose()
        val details = callState.details
        // The call is placed with the phone number, extension and country code from
        // callState.details, not with the number of any earlier placed call.
        val request = verificationApi
            .startCallVerification(callState.owner,
                callState.verificationId,
                callState.sessionId,
                details.phoneNumber,
                details.phoneExtension,
                details.countryCode
            )
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
        // show loading as soon as the request is subscribed
        val withLoading = io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe(request) {
            postState(CallVerificationState.Loading)
        }
        // Once the call answer arrives, the stored status for this verification is fetched and
        // paired with it, just as the poll does for each status.
        val withCallFlag = io.reactivex.rxjava3.internal.operators.single.SingleFlatMap(withLoading) { state ->
            SingleMap(stateStore.fetchVerificationStatus(callState.verificationId)) { Pair(state, it) }
        }
        // LoadingComplete is posted first on both success and error, so the Loading posted on
        // subscribe is closed before the outcome state.
        val observer = ConsumerSingleObserver<Pair<CallAction, com.dalrolio.android.smsverification.VerificationStatus>>({ (state, canCall) ->
            postState(CallVerificationState.LoadingComplete)
            when (state) {
                is CallAction.Verified -> {
                    repository
                    val ownerId = callState.owner.id
                    settingsStore.saveVerification(callState.verificationId, canCall)
                    postState(CallVerificationState.StartClaimSuccess(callState.verificationId))
                    postState(CallVerificationState.FinishActivity)
                }

                is CallAction.PermissionRequired -> {
                    // A permission problem is sent to the dialog events stream and also shows an
                    // unrecoverable error.
                    callState.dialogEvents.interactions.onNext(DialogEvents.Interaction.PermissionRequired)
                    postState(CallVerificationState.ShowUnrecoverableError(null))
                }

                is CallAction.PermissionBlocked -> {
                    callState.dialogEvents.interactions.onNext(DialogEvents.Interaction.PermissionBlocked)
                    postState(CallVerificationState.ShowUnrecoverableError(null))
                }

                is CallAction.Retry -> {
                    // Retry marks the call handled and logs the failure with no error; it then
                    // offers to call again, as a failed call does.
                    callState.isHandled = true
                    repository.logCallFailure(null)
                    postState(CallVerificationState.ShowVerificationRecoverableError(null))
                }

                is CallAction.Failed -> {
                    callState.isHandled = true
                    // Failed differs from Retry only in logging the call's own error and passing
                    // its message to the error state.
                    repository.logCallFailure(state.error)
                    postState(CallVerificationState.ShowVerificationRecoverableError(state.message))
                }

                is CallAction.CallPlaced -> {
                    repository
                    // A placed call shows the PIN code and stores the number so onStart can resume
                    // polling after a stop; then polling starts for that number.
                    postState(CallVerificationState.ShowPinCode(state.message))
                    val placedPhoneNumber = state.phoneNumber
                    callState.phoneNumber = placedPhoneNumber
                    pollVerificationStatus(placedPhoneNumber)
                }

                else -> {}
            }
        }, {
            postState(CallVerificationState.LoadingComplete)
            postState(CallVerificationState.ShowUnrecoverableError(null))
        })
        withCallFlag.subscribe(observer)
        // The observer is itself a disposable and is passed to autoDispose, so disposing it
        // cancels a call request that is still pending.
        autoDispose(observer)
    }

    /**
     * Koin lookups for the lazy properties go to the global context, so Koin must already be
     * started when any of them is first read.
     */
    override fun getKoin(): org.koin.core.Koin
            = org.koin.core.context.GlobalContext.get()
}
