/*
 * Drives the screen opened from an email-verification deep link. It asks the verification service
 * for the claim's SMS verification state, checks whether the chosen business has geo fields, and
 * turns the pair into a screen state. It also ends the screen when the user picks an option in a
 * two-button dialog. Network and dialog subscriptions live from onStart to onStop, and the
 * requestCompleted flag stops a load that has succeeded from running again on a later start.
 */
package com.dalrolio.android.bizonboard.verification.domain

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.bizonboard.verification.ui.TwoButtonsDialogFragment.TwoButtonDialogInteraction
import com.dalrolio.android.emailverification.AccountService
import com.dalrolio.android.emailverification.ActionHandler
import com.dalrolio.android.bizonboardcontract.EmailVerificationDeepLinkEvent as EmailVerificationEvent
import com.dalrolio.android.bizonboardcontract.EmailVerificationDeepLinkState as EmailVerificationState
import com.dalrolio.android.emailverification.VerificationInteractor
import com.dalrolio.android.emailverification.VerificationService
import com.dalrolio.android.emailverification.VerificationStore
import com.dalrolio.android.states.CommonViewState as LoadingState
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.verificationmodel.EmailVerificationArgs
import com.dalrolio.android.verificationmodel.SmsVerificationState
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The args object is shared with the dialog handler: the WrongAccount branch writes a business id
 * into it, and a later dialog choice reads that id.
 */
class EmailVerificationDeepLinkPresenter(eventBus: EventBusRx, private val args: EmailVerificationArgs) :
    AutoMviPresenter<EmailVerificationEvent, EmailVerificationState>(eventBus), KoinComponent {

    private val verificationService: VerificationService by inject()
    private val accountService: AccountService by inject()
    private val analyticsLogger: AnalyticsTracker by inject()
    private val interactor: VerificationInteractor by inject()
    private val verificationStore: VerificationStore by inject()
    private val actionHandler: ActionHandler by inject()
    private val schedulers: SchedulerProvider by inject()

    /**
     * Holds the current load; it is reassigned on each load, and only onRetry and onStop dispose
     * it.
     */
    private var networkDisposable: Disposable? = null
    private var dialogDisposable: Disposable? = null
    /**
     * Set to true only by the success callback, so a failed or stopped load runs again on the next
     * onStart.
     */
    private var requestCompleted = false

    override fun onCreate(owner: LifecycleOwner) {
        analyticsLogger.track(BizOnboardBizActions.CLAIM_CONFIRM_EMAIL_DEEPLINK_VIEW, args.businessId)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Subscribed anew on each start and disposed in onStop, so dialog choices are handled only
        // while the screen is started.
        dialogDisposable = args.dialogInteractions.subscribe { interaction ->
            val nextState = when (interaction) {
                // Every dialog branch yields FinishActivity; the side effects in also run before
                // that state is presented.
                TwoButtonDialogInteraction.PRIMARY_ACTION -> EmailVerificationState.FinishActivity
                    .also {
                        with(args) { actionHandler.openLogin(claimData, businessId, verificationToken, conversionPage, campaign) }
                        analyticsLogger.track(BizOnboardBizActions.CLAIM_CONFIRM_EMAIL_DEEPLINK_WRONG_ACCOUNT_LOGIN_CLICK, args.businessId)
                    }

                // The business id here may be one written into args by the WrongAccount branch of
                // an earlier load.
                TwoButtonDialogInteraction.SECONDARY_ACTION -> EmailVerificationState.FinishActivity
                    .also {
                        // StartVerificationOptions is presented only when a business id is known. The FinishActivity
                        // state set by the when is presented after it in either case.
                        args.businessId?.also { businessId -> presentState(EmailVerificationState.StartVerificationOptions(businessId, args.claimData)) }
                        analyticsLogger.track(BizOnboardBizActions.CLAIM_CONFIRM_EMAIL_DEEPLINK_WRONG_ACCOUNT_RESTART_CLICK, args.businessId)
                    }

                else -> EmailVerificationState.FinishActivity
                    .also { actionHandler.finish(args.claimData) }
            }

            // Each interaction ends with FinishActivity, after any state presented inside the
            // branch.
            presentState(nextState)
        }
        // A successful earlier load is not repeated when the screen restarts.
        if (!requestCompleted) {
            loadVerificationState()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        networkDisposable?.dispose()
        dialogDisposable?.dispose()
    }

    @EventHandler(eventClass = EmailVerificationEvent.RetryClicked::class)
    private fun onRetry() {
        // The pending request is disposed first, so two loads cannot both present a state.
        networkDisposable?.dispose()
        requestCompleted = false
        loadVerificationState()
    }

    fun loadVerificationState() {
        // Loading is shown on subscribe. Verified and VerifiedWithError supply their own business
        // id for the geo check, and any other state falls back to args.businessId. For example, a
        // Verified state for business b1 checks b1's geo fields even if args holds another id.
        networkDisposable = with(args) { verificationService.getSmsVerificationState(claimData, verificationToken, conversionPage, campaign) }
            .subscribeOn(schedulers.subscribeOnScheduler())
            .observeOn(schedulers.observeOnScheduler())
            .doOnSubscribe { presentGlobalState(LoadingState.Loading) }
            .flatMap { smsVerificationState ->
                val geoBusinessId = when (smsVerificationState) {
                    is SmsVerificationState.Verified -> smsVerificationState.businessId
                    is SmsVerificationState.VerifiedWithError -> smsVerificationState.businessId
                    else -> args.businessId
                }
                // A null id is replaced by an empty string. The geo result is paired with the
                // verification state so the subscriber can use both.
                accountService.hasGeoFields(geoBusinessId ?: "")
                    .map { smsVerificationState to it }
            }
            .subscribe({ (verificationState, hasGeoFields) ->
                presentGlobalState(LoadingState.HideLoading)
                // Loading is hidden before any branch runs; the error callback hides it too, with
                // no state shown.
                when (verificationState) {
                    is SmsVerificationState.Verified -> {
                        interactor.onVerified(verificationState.businessId)
                        // The geo flag is stored together with the verified business id before the
                        // screen finishes.
                        verificationStore.update(verificationState.businessId, hasGeoFields)
                        presentState(EmailVerificationState.FinishActivity)
                    }
                    is SmsVerificationState.GenericFailure -> {
                        // GenericFailure carries no error object, so null is reported, and the
                        // error offers no retry.
                        interactor.onFailure(null)
                        presentState(EmailVerificationState.UnrecoverableError(verificationState.message))
                    }
                    is SmsVerificationState.Failure -> {
                        interactor.onFailure(verificationState.error)
                        // A recoverable error can be retried through RetryClicked, which resets
                        // the flag and loads again.
                        presentState(EmailVerificationState.RecoverableError(verificationState.message))
                    }
                    is SmsVerificationState.SmsVerificationRequired -> with(args) {
                        // The business's phone verifies the claim by text message, after a log-in,
                        // with the claim's UTM parameters.
                        presentState(EmailVerificationState.StartDeepLinkLogIn(verificationState.businessId, verificationState.localizedPhone, verificationState.extension, claimData))
                    }
                    is SmsVerificationState.VerifiedWithError -> {
                        interactor.onFailure(verificationState.error)
                        // Although an error is reported, the result is stored and the screen
                        // finishes just as in the Verified case.
                        verificationStore.update(verificationState.businessId, hasGeoFields)
                        presentState(EmailVerificationState.FinishActivity)
                    }
                    is SmsVerificationState.WrongAccount -> {
                        // The server's business id replaces the argument, so analytics and a later
                        // restart choice in the dialog use it.
                        args.businessId = verificationState.businessId
                        presentState(EmailVerificationState.ClaimAlreadyStarted(verificationState.message))
                        analyticsLogger.track(BizOnboardBizActions.CLAIM_CONFIRM_EMAIL_DEEPLINK_WRONG_ACCOUNT_VIEW, args.businessId)
                        interactor.onWrongAccount(verificationState.businessId)
                    }
                }
                // Reached only after a state is handled.
                requestCompleted = true
            }, { presentGlobalState(LoadingState.HideLoading) })
    }
}
