/*
 * Drives the email verification step of a business claim and turns each verification or claim
 * result into a screen state. On start it either shows the check-your-email step at once, when the
 * args already carry a claim token, or runs verification. Both the verification and claim streams
 * start with a Loading item, are switched onto the observed email state, run on the io scheduler,
 * are delivered on the main scheduler and are added to the presenter. args.claimToken is shared
 * state: a successful verification sets it, and the Continue handler reads it to choose between
 * verifying the claim and a not-yet-verified message.
 */
package com.dalrolio.android.bizonboard.verification.domain

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizclaim.CheckYourEmailEvent
import com.dalrolio.android.bizonboardmvi.CheckYourEmailV2State as CheckYourEmailState
import com.dalrolio.android.bizclaim.ClaimErrorHandler
import com.dalrolio.android.bizclaim.EmailRepository
import com.dalrolio.android.bizclaim.EmailStateUseCase
import com.dalrolio.android.bizclaim.VerificationUseCase
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.emailverification.CheckYourEmailArgs
import com.dalrolio.android.emailverification.ClaimResult
import com.dalrolio.android.emailverification.EmailVerificationState
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.onboarding.OnboardingStateChange
import com.dalrolio.android.schedulers.SchedulerProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class CheckYourEmailPresenter(eventBus: EventBusRx, private val args: CheckYourEmailArgs) : AutoMviPresenter<CheckYourEmailEvent, CheckYourEmailState>(eventBus), KoinComponent {
    private val analytics: AnalyticsTracker by inject()
    /**
     * Resolved with args.email passed as the parameter of its definition, rather than as a plain
     * singleton lookup.
     */
    private val claimHandler: ClaimErrorHandler by inject { parametersOf(args.email) }
    private val verificationUseCase: VerificationUseCase by inject()
    private val emailStateUseCase: EmailStateUseCase by inject()
    private val emailRepository: EmailRepository by inject()
    private val scheduler: SchedulerProvider by inject()

    override fun onStart(owner: LifecycleOwner) {
        // Loading is posted on both paths; with a token the step is shown without calling verify,
        // otherwise the verify stream's own Loading item posts loading again.
        postStateChange(OnboardingStateChange.ShowLoading)
        if (args.claimToken != null) {
            // The change link is hidden for work emails: isWorkEmail true gives showChangeLink
            // false.
            postState(CheckYourEmailState.ShowEmail(showChangeLink = !args.isWorkEmail))
            postState(CheckYourEmailState.ShowCheckYourEmail)
        } else {
            loadVerificationState(sendNewEmail = false)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        with(args) {
            val action =
                if (isWorkEmail) BizOnboardBizActions.CLAIM_WORK_EMAIL_VERIFICATION_VIEW
                else BizOnboardBizActions.CLAIM_UNCONFIRMED_SIGNUP_EMAIL_VERIFICATION_VIEW
            // Tracked on every resume, so coming back to the screen records the view again.
            analytics.track(action, email)
        }
    }

    @EventHandler(eventClass = CheckYourEmailEvent.SendNewEmailClicked::class)
    private fun onSendNewEmailClicked() {
        with(args) {
            val event =
                if (isWorkEmail) BizOnboardBizActions.CLAIM_WORK_EMAIL_VERIFICATION_RESEND_CLICK
                else BizOnboardBizActions.CLAIM_UNCONFIRMED_SIGNUP_EMAIL_VERIFICATION_RESEND_CLICK
            analytics.track(event, email)
        }

        // A resend runs the whole verification again, and passing true makes a success also post
        // EmailResentMessage.
        loadVerificationState(sendNewEmail = true)
    }

    @EventHandler(eventClass = CheckYourEmailEvent.ContinueClicked::class)
    private fun onContinueClicked() {
        with(args) {
            val event =
                if (isWorkEmail) BizOnboardBizActions.CLAIM_WORK_EMAIL_VERIFICATION_CONTINUE_CLICK
                else BizOnboardBizActions.CLAIM_UNCONFIRMED_SIGNUP_EMAIL_VERIFICATION_CONTINUE_CLICK
            analytics.track(event, email)

            // A claim made goes on at the step the API names; a refused one shows the API's message.
            claimToken?.let { claimToken ->
                verificationUseCase.verifyClaim(email, userId, claimToken)
                    .toObservable()
                    .startWithItem(ClaimResult.Loading)
                    .switchMap { result -> emailStateUseCase.observeEmailState(email = email).combineWith(other = result) }
                    .subscribeOn(scheduler.io())
                    .observeOn(scheduler.mainScheduler())
                    .subscribe { (result, _) ->
                        when (result) {
                            is ClaimResult.Loading -> postStateChange(OnboardingStateChange.ShowLoading)
                            is ClaimResult.Claimed -> postState(CheckYourEmailState.StartNextStep(result.nextStep))
                            is ClaimResult.Failed -> postState(CheckYourEmailState.RecoverableError(result.message))
                        }
                    }
                    .addTo(this@CheckYourEmailPresenter)
            } ?: run {
                // Without a token no verification has succeeded yet, so Continue makes no call and
                // only shows the message.
                postState(CheckYourEmailState.NotYetVerifiedMessage)
            }
        }
    }

    @EventHandler(eventClass = CheckYourEmailEvent.ChangeEmailSelected::class)
    private fun onChangeEmailSelected() {
        with(args) {
            // Only the non-work flow has a change-account event; a work email saves and finishes
            // without tracking.
            if (!isWorkEmail) {
                analytics.track(BizOnboardBizActions.CLAIM_UNCONFIRMED_SIGNUP_EMAIL_VERIFICATION_CHANGE_ACCOUNT_CLICK, email)
            }
            // The email is saved before FinishActivity is posted.
            emailRepository.saveEmail(email)
            postState(CheckYourEmailState.FinishActivity)
        }
    }

    private fun loadVerificationState(sendNewEmail: Boolean) {
        // Each item from Loading and the verify result switches to a fresh observeEmailState
        // stream, dropping the one before, so the confirmation flag paired with a state comes from
        // the email state observed after that item.
        verificationUseCase.verify(args.locale, args.email, args.country, args.userId)
            .toObservable()
            .startWithItem(EmailVerificationState.Loading)
            .switchMap { emailStateUseCase.observeEmailState(email = args.email).combineWith(other = it) }
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainScheduler())
            .subscribe { (verificationState, isEmailConfirmed) ->
                when (verificationState) {
                    is EmailVerificationState.Success -> {
                        // The token is written back into the args so a later Continue click takes
                        // the verifyClaim path instead of posting NotYetVerifiedMessage.
                        args.claimToken = verificationState.claimToken
                        postState(CheckYourEmailState.ShowEmail(showChangeLink = !args.isWorkEmail))
                        postState(CheckYourEmailState.ShowCheckYourEmail)
                        // The step is shown first on every success; the resent message follows
                        // only when this load came from a resend click, so an initial load never
                        // reports a sent email.
                        if (sendNewEmail) {
                            postState(CheckYourEmailState.EmailResentMessage)
                        }
                    }
                    is EmailVerificationState.ClaimBlocked -> {
                        // A blocked claim is shown as unrecoverable, while a failed claim and a
                        // failed request below are shown as recoverable errors with the same
                        // original message.
                        claimHandler.handle(verificationState.claimError)
                        postState(CheckYourEmailState.UnrecoverableError(verificationState.originalErrorMessage))
                    }
                    is EmailVerificationState.ClaimFailed -> {
                        claimHandler.handle(verificationState.claimError)
                        postState(CheckYourEmailState.RecoverableError(verificationState.originalErrorMessage))
                    }
                    is EmailVerificationState.RequestFailed -> {
                        postState(CheckYourEmailState.RecoverableError(verificationState.originalErrorMessage))
                        claimHandler.handle(verificationState.claimError)
                    }
                    is EmailVerificationState.Loading -> {
                        // This is the first item, from startWithItem, so loading shows while
                        // verify is still running.
                        postStateChange(OnboardingStateChange.ShowLoading)
                    }
                    is EmailVerificationState.EmailChangeRequired -> {
                        claimHandler.handle(verificationState.claimError)
                        // The confirmation flag comes from the paired email state stream, not from
                        // the verification result, and is saved before the activity is finished.
                        emailRepository.saveVerified(args.email, isEmailConfirmed)
                        postState(CheckYourEmailState.FinishActivity)
                    }
                }
            }
            .addTo(bag = this)
    }
}
