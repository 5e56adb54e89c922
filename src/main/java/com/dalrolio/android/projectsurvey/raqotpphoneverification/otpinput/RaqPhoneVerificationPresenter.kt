package com.dalrolio.android.projectsurvey.raqotpphoneverification.otpinput

import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.analyticsevents.AnalyticsEventBus
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.config.ConfigRepository
import com.dalrolio.android.messagingdata.MessagingRepository
import com.dalrolio.android.phoneinput.RaqOtpPhoneInputState
import com.dalrolio.android.phoneverification.RaqPhoneVerificationModel
import com.dalrolio.android.phoneverification.ResendCodeError
import com.dalrolio.android.phoneverification.ResendCodeMapper
import com.dalrolio.android.phoneverification.ResendCodeSuccess
import com.dalrolio.android.phoneverification.VerifyCodeError
import com.dalrolio.android.phoneverification.VerifyCodeMapper
import com.dalrolio.android.phoneverification.VerifyCodeSuccess
import com.dalrolio.android.projectsurvey.raqotpphoneverification.phoneinput.RaqOtpPhoneInputViewType
import com.dalrolio.android.featuregate.FeatureGate
import com.dalrolio.android.raqinbox.IriSubmitRequest
import com.dalrolio.android.subscriptions.SubscriptionHelper
import com.dalrolio.android.util.ResourceProvider
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RaqPhoneVerificationPresenter(
    eventBusRx: EventBusRx,
    private val state: RaqPhoneVerificationModel,
    private val stringProvider: ResourceProvider,
) : AutoMviPresenter<RaqPhoneVerificationEvent, RaqPhoneVerificationState>(eventBusRx), KoinComponent {

    /**
     * Koin's inject() delegates are lazy, so each dependency is looked up on first use rather than
     * when the presenter is built.
     */
    private val experimentFlags: ConfigRepository by inject()
    private val phoneVerificationApi: MessagingRepository by inject()
    private val sessionManager: AnalyticsEventBus by inject()
    private val messagesCheck: FeatureGate by inject()

    /**
     * The sent-code message and its follow-up (a too-many-requests error or ClearMessage) are
     * always posted first. The login success state follows only when the model flag is set.
     */
    override fun onCreate(owner: LifecycleOwner) {
        showSentCodeMessage()

        if (state.loginSucceeded) {
            postState(RaqPhoneVerificationState.LoginSuccess(message = stringProvider.getString(R.string.login_successful)))
        }
    }

    @EventHandler(eventClass = RaqPhoneVerificationEvent.ChangePhoneNumber::class)
    private fun onChangePhoneNumber(event: RaqPhoneVerificationEvent.ChangePhoneNumber) {
        // All three model fields must be written before showSentCodeMessage runs, because it reads
        // formattedPhoneNumber and hasTooManyRequests from the model; calling it first would show
        // the previous number.
        state.phoneNumber = event.phoneNumberInfo.phoneNumber
        state.formattedPhoneNumber = event.phoneNumberInfo.formattedPhoneNumber
        state.hasTooManyRequests = event.phoneNumberInfo.hasTooManyRequests

        showSentCodeMessage()
    }

    @EventHandler(eventClass = RaqPhoneVerificationEvent.ChangePhoneNumberClicked::class)
    private fun onChangePhoneNumberClicked() {
        // Opens phone input in change-number mode. The other arguments are positional, so their
        // meaning depends on the constructor order of RaqOtpPhoneInputState.
        postState(
            RaqPhoneVerificationState.ShowPhoneInput(
                state = RaqOtpPhoneInputState(
                    null,
                    false,
                    null,
                    null,
                    null,
                    RaqOtpPhoneInputViewType.CHANGE_PHONE_NUMBER_VIEW,
                    false,
                ),
            ),
        )
    }

    @EventHandler(eventClass = RaqPhoneVerificationEvent.GoToMessagesCtaClicked::class)
    private fun onGoToMessagesCtaClicked() {
        // The gate is read on every click, so the destination can change without recreating the
        // presenter.
        val shouldNavigateToIri = messagesCheck.isEnabled()

        if (shouldNavigateToIri) {
            // A null requestId is replaced so IriSubmitRequest always receives a non-null String.
            postState(
                RaqPhoneVerificationState.NavigateToIri(
                    request = IriSubmitRequest(
                        iriSource = IriSource.RaqSubmit,
                        requestId = state.requestId ?: "",
                        conversationId = state.conversationId,
                        isActiveRequest = false,
                    ),
                ),
            )
        } else {
            // isBiz is read from the config flag at click time, not cached.
            postState(
                RaqPhoneVerificationState.NavigateToMessages(
                    conversationId = state.conversationId,
                    isBiz = experimentFlags.isFlagEnabled(),
                    isSecondaryFlow = state.isSecondaryFlow,
                    isUserCreated = false,
                ),
            )
        }
    }

    @EventHandler(eventClass = RaqPhoneVerificationEvent.OtpInput::class)
    private fun onOtpInput(event: RaqPhoneVerificationEvent.OtpInput) {
        state.otpCode = event.code

        // Posting OtpError with an empty message clears an earlier error once exactly six
        // characters are present. For example, "12345" posts nothing, while "123456" clears the
        // error. Length counts characters, not digits.
        if (state.otpCode.length == 6) {
            postState(RaqPhoneVerificationState.OtpError(""))
        }
    }

    @EventHandler(eventClass = RaqPhoneVerificationEvent.ResendCodeCtaClicked::class)
    private fun onResendCodeCtaClicked() {
        // The resend request is sent without checking the code length. doOnSubscribe clears any
        // code error as soon as the request starts, before a response arrives.
        state.phoneNumber
            .let { phoneVerificationApi.sendCode(phoneNumber = it) }
            .map(ResendCodeMapper(this))
            .doOnSubscribe { postState(RaqPhoneVerificationState.OtpError("")) }
            .subscribe(
                ResendCodeSuccess(this),
                ResendCodeError(this),
            ).let { SubscriptionHelper.manage(this, it) }
    }

    @EventHandler(eventClass = RaqPhoneVerificationEvent.VerifyCtaClicked::class)
    private fun onVerifyCtaClicked() {
        // Validation runs before the request. "12345" posts the six-digits error and makes no
        // network call, while "123456" clears the error and then calls verifyCode below.
        state.run {
            if (otpCode.length != 6) {
                postState(
                    RaqPhoneVerificationState.OtpError(
                        errorMessage = stringProvider.getString(R.string.please_enter_six_digits),
                    ),
                )
            } else {
                postState(RaqPhoneVerificationState.OtpError(""))
            }
        }

        // This repeats the length check because the block above only posts states and does not
        // return early.
        if (state.otpCode.length == 6) {
            phoneVerificationApi.verifyCode(
                phoneNumber = state.phoneNumber,
                code = state.otpCode,
            )
                .map(VerifyCodeMapper(this))
                .subscribe(
                    VerifyCodeSuccess(this),
                    VerifyCodeError(this),
                ).let { SubscriptionHelper.manage(this, it) }
        }
    }

    /**
     * This uses the same high-priority alert style as the companion error helpers, and it is also
     * triggered from showSentCodeMessage.
     */
    fun showTooManyRequestsError() {
        postState(
            RaqPhoneVerificationState.ShowError(
                title = stringProvider.getString(R.string.code_requested_too_many_times),
                body = stringProvider.getString(R.string.try_again_five_minutes),
                errorStyle = R.style.Cookbook_Alert_Priority_High_Error,
            ),
        )
    }

    fun showSentCodeMessage() {
        // A non-null formattedPhoneNumber is put into the message. For example, "+1 555-0100"
        // gives the "sent to x" text, and null falls back to the generic "your" wording.
        val message = state.run {
            formattedPhoneNumber?.let {
                stringProvider.getFormattedString(R.string.we_sent_6_digit_code_to_x, it)
            } ?: stringProvider.getString(R.string.we_sent_6_digit_code_to_your_x)
        }

        postState(RaqPhoneVerificationState.SentCodeMessage(message = message))

        // Each call posts exactly two states: the message, then either the too-many-requests error
        // or ClearMessage.
        if (state.hasTooManyRequests) {
            showTooManyRequestsError()
        } else {
            postState(RaqPhoneVerificationState.ClearMessage)
        }
    }

    companion object {
        @JvmStatic
        fun showSendCodeError(presenter: RaqPhoneVerificationPresenter) {
            val title = presenter.state.formattedPhoneNumber?.let {
                presenter.stringProvider.getFormattedString(R.string.there_was_a_problem_sending_code_to_x, it)
            } ?: presenter.stringProvider.getString(R.string.problem_sending_code_to_your_phone_number)

            presenter.postState(
                RaqPhoneVerificationState.ShowError(
                    title = title,
                    body = presenter.stringProvider.getString(R.string.please_try_again_),
                    errorStyle = R.style.Cookbook_Alert_Priority_High_Error,
                ),
            )
        }

        @JvmStatic
        fun showVerifyError(presenter: RaqPhoneVerificationPresenter) {
            // Loading is switched off before the error alert is posted, so the view leaves its
            // loading state even when verification fails.
            presenter.postState(RaqPhoneVerificationState.SetLoading(false))
            presenter.postState(
                RaqPhoneVerificationState.ShowError(
                    title = presenter.stringProvider.getString(R.string.something_went_wrong),
                    body = presenter.stringProvider.getString(R.string.please_try_again_),
                    errorStyle = R.style.Cookbook_Alert_Priority_High_Error,
                ),
            )
        }
    }
}
