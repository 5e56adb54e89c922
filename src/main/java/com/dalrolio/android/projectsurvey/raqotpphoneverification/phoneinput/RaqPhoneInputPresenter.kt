/*
 * Runs a phone-number opt-in screen as an MVI presenter. It turns string resources into view
 * states and handles view events through its @EventHandler methods. A shared RaqOtpPhoneInputState
 * holds the typed number, its validity flag, the view type, the email and the project and request
 * ids; input handlers write to it and later handlers read it. Typed input is normalized to E.164.
 * A valid number is submitted when the user is logged in, or again after a successful login
 * activity result. The submission outcome becomes a number-entered, changed-number, non-US or
 * generic-error state.
 */
package com.dalrolio.android.projectsurvey.raqotpphoneverification.phoneinput

import android.app.Activity
import android.telephony.PhoneNumberUtils
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.featuregate.FeatureGate
import com.dalrolio.android.iri.IriSubmitRequest
import com.dalrolio.android.phoneformatting.PhoneNumberFormatter
import com.dalrolio.android.phonenumber.PhoneNumberInfo
import com.dalrolio.android.events.ActivityResultEvent
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.raqotp.PresenterErrorCallback
import com.dalrolio.android.raqotp.PresenterFailureCallback
import com.dalrolio.android.raqotp.PresenterSubmitCallback
import com.dalrolio.android.raqotp.PresenterSubscribeCallback
import com.dalrolio.android.raqotp.RaqOtpPhoneInputState
import com.dalrolio.android.analytics.AnalyticsEvent
import com.dalrolio.android.raqotpanalytics.AnalyticsEventBus
import com.dalrolio.android.raqotpanalytics.PhoneVerificationEvent
import com.dalrolio.android.messagingdata.MessagingRepository
import com.dalrolio.android.raqotpverification.VerificationResult
import com.dalrolio.android.appdata.webrequests.LoginManager as ConfigRepository
import com.dalrolio.android.util.ResourceProvider
import androidx.lifecycle.LifecycleOwner
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Takes the screen state and resources through the constructor, while its repositories, analytics
 * bus and feature gate come from Koin.
 */
class RaqPhoneInputPresenter(
    eventBusRx: EventBusRx,
    private val state: RaqOtpPhoneInputState,
    private val resources: ResourceProvider
) : AutoMviPresenter<PhoneInputEvent, PhoneInputState>(eventBusRx), KoinComponent {

    /**
     * These are lazy Koin delegates, resolved on first use. sessionManager is only asked whether
     * the user is logged in.
     */
    private val sessionManager: ConfigRepository by inject()
    private val verificationRepository: MessagingRepository by inject()
    private val analyticsBus: AnalyticsEventBus by inject()
    private val featureGate: FeatureGate by inject()

    /**
     * The view type picks the prompt copy. The initial view gets a skip link and publishes an
     * analytics event; any other view type gets the change-number copy without a skip link.
     */
    override fun onInitialViewState(viewState: LifecycleOwner) {
        if (state.viewType == RaqOtpPhoneInputViewType.INITIAL_PHONE_INPUT_VIEW) {
            val title = resources.getString(R.string.never_miss_a_response)
            val body = resources.getString(R.string.get_texts_and_calls_about_your_projects)
            val primaryCta = resources.getString(R.string.get_texts_and_calls)
            val secondaryCta = resources.getString(R.string.skip)
            postState(PhoneInputState.OptInPrompt(
                title = title,
                body = body,
                primaryCtaText = primaryCta,
                secondaryCtaText = secondaryCta,
                displaySkipLink = true,
                imageResId = R.drawable.phone_number_opt_in_img
            ))
            // A null projectId is sent as an empty string, and requestId is passed through as is.
            analyticsBus.publish(AnalyticsEvent(state.projectId.orEmpty(), state.requestId))
        } else {
            val optInTitle = resources.getString(R.string.change_phone_number)
            val optInBody = resources.getString(R.string.receive_texts_calls_different_number)
            val optInPrimaryCta = resources.getString(R.string.send_code)
            val optInSecondaryCta = resources.getString(R.string.cancel_button)
            postState(PhoneInputState.OptInPrompt(
                title = optInTitle,
                body = optInBody,
                primaryCtaText = optInPrimaryCta,
                secondaryCtaText = optInSecondaryCta,
                displaySkipLink = false,
                imageResId = R.drawable.change_phone_number_header_img
            ))
        }
        // Reset is posted after the prompt and before the optional prefill, so a prefilled number
        // is the last state posted here.
        postState(PhoneInputState.Reset())
        // Nothing is prefilled if there is no session number, the user is logged out, RFC 3966
        // formatting returns null, the first countryCodeRegex match is not "+1", or the formatter
        // returns null.
        state.phoneNumberFromSession
            ?.takeIf { sessionManager.isUserLoggedIn() }
            // only numbers with the +1 country code are prefilled
            ?.takeIf { phoneNumber ->
                PhoneNumberUtils.formatNumberToRFC3966(phoneNumber, Locale.US.country)
                    ?.let { PhoneNumberFormatter.countryCodeRegex.find(it)?.value } == "+1"
            }
            ?.let { phoneNumber -> PhoneNumberFormatter.format(phoneNumber) }?.let { phoneNumber ->
                postState(PhoneInputState.PhoneNumberDisplay(phoneNumber))
            }
    }

    @EventHandler(eventClass = PhoneInputEvent.PrimaryCtaClicked::class)
    private fun onPrimaryCtaClicked() {
        // Validation runs first, so the view shows or clears the error even when the guard below
        // returns early.
        validatePhoneNumber()
        if (state.phoneNumber == null || !state.isPhoneNumberValid) return
        // A logged-in user submits straight away without SMS opt-in. Otherwise a login prompt is
        // shown, and a later successful login result resubmits with opt-in.
        if (sessionManager.isUserLoggedIn()) {
            submitPhoneNumber(smsOptIn = false)
        } else {
            val email = state.email
            // With no email, the generic account message without an email placeholder is used
            // instead.
            val loginText = email?.let {
                resources.getFormattedString(R.string.looks_like_you_already_have_an_account, it)
            } ?: resources.getString(R.string.looks_like_you_already_have_an_account_no_email)
            val subtext = resources.getString(R.string.log_in_to_subscribe_to_text_notifications)
            postState(PhoneInputState.ExistingAccount(email, subtext, loginText))
        }
    }

    @EventHandler(eventClass = PhoneInputEvent.MessagesCtaClicked::class)
    private fun onMessagesCtaClicked() {
        // The feature gate chooses between posting an IRI submit request and going to verification
        // code entry. bottomButtonClicked repeats this choice for the initial view.
        if (featureGate.isEnabled()) {
            sendIriSubmitEvent()
        } else {
            showVerificationCodeEntry()
        }
    }

    @EventHandler(eventClass = PhoneInputEvent.BottomButtonClicked::class)
    private fun bottomButtonClicked() {
        // In the change-number view, ChangePhoneNumber(null) carries no number info, unlike the
        // one built in pushPhoneNumberState. Other view types are ignored.
        when (state.viewType) {
            RaqOtpPhoneInputViewType.INITIAL_PHONE_INPUT_VIEW -> {
                if (featureGate.isEnabled()) {
                    sendIriSubmitEvent()
                } else {
                    showVerificationCodeEntry()
                }
            }
            RaqOtpPhoneInputViewType.CHANGE_PHONE_NUMBER_VIEW -> {
                postState(PhoneInputState.ChangePhoneNumber(null))
            }
            else -> {
                Unit
            }
        }
    }

    @EventHandler(eventClass = PhoneInputEvent.PhoneNumberInput::class)
    private fun onPhoneNumberInput(phoneNumberInput: PhoneInputEvent.PhoneNumberInput) {
        // The number is parsed with the US as default region. A ten-digit US number typed with
        // spaces or dashes comes back as "+1" plus the ten digits, and unparseable input gives
        // null.
        val phoneNumber = PhoneNumberUtils.formatNumberToE164(phoneNumberInput.phoneNumber, Locale.US.country)
        state.phoneNumber = phoneNumber
        // Validity comes from the same null check, so after this handler the number is null
        // exactly when it is marked invalid.
        state.isPhoneNumberValid = phoneNumber != null
        // Null input posts no error while typing; the error appears only when the primary button
        // runs validation.
        if (phoneNumber != null) {
            validatePhoneNumber()
        }
    }

    /**
     * Maps the stored number to an InvalidPhone or NonUsNumber state. A valid number posts
     * InvalidPhone with an empty message in place of an error.
     */
    private fun validatePhoneNumber() {
        when {
            state.phoneNumber == null -> {
                val noPhoneNumberError = resources.getString(R.string.enter_valid_cell_phone_number)
                postState(PhoneInputState.InvalidPhone(noPhoneNumberError))
            }
            !state.isPhoneNumberValid -> showNonUsNumberError()
            else -> postState(PhoneInputState.InvalidPhone(""))
        }
    }

    @EventHandler(eventClass = ActivityResultEvent.Result::class)
    private fun onActivityResult(activityResult: ActivityResultEvent.Result) {
        // Only a result with request code 1081 and RESULT_OK counts, and the user must now be
        // logged in. This is the one path that submits with smsOptIn = true.
        if (activityResult.requestCode == 1081 && activityResult.resultCode == Activity.RESULT_OK) {
            if (sessionManager.isUserLoggedIn()) {
                submitPhoneNumber(smsOptIn = true)
            }
        }
    }

    private fun submitPhoneNumber(smsOptIn: Boolean) {
        // With no stored number, nothing is requested and no analytics event is logged.
        val phoneNumber = state.phoneNumber ?: return
        // Existing users are first checked for verification through the callback classes; others
        // go straight to sending a code.
        if (state.isExistingUser) {
            verificationRepository.getIsVerified(phoneNumber)
                    .doOnSubscribe(PresenterSubscribeCallback(this))
                    .subscribe(
                            PresenterSubmitCallback(this, phoneNumber, smsOptIn),
                            PresenterFailureCallback(this)
                    )
                    .autoDispose()
        } else {
            requestVerificationCode(phoneNumber, smsOptIn)
        }

        // This event is published right after subscribing, without waiting for the result, and
        // puts the number in existingPhoneNumber.
        logPhoneNumberEvent(true)
    }

    private fun requestVerificationCode(phoneNumber: String, smsOptIn: Boolean) {
        // Loading is posted on subscribe. Errors pass through PresenterErrorCallback and then
        // reach the error consumer, which shows the generic error.
        verificationRepository.sendVerificationCode(phoneNumber)
                .doOnSubscribe { setOptInLoading(true) }
                .doOnError(PresenterErrorCallback(this))
                .subscribe(
                        { verificationResult ->
                            when (verificationResult) {
                                VerificationResult.NonUsNumber -> {
                                    showNonUsNumberError()
                                    // This event puts the number in newPhoneNumber, unlike the one
                                    // logged in submitPhoneNumber.
                                    logPhoneNumberEvent(false)
                                }
                                VerificationResult.CodeSent -> {
                                    // A sent code keeps the caller's smsOptIn and marks the user
                                    // as new.
                                    pushPhoneNumberState(this, phoneNumber, smsOptIn = smsOptIn)
                                }
                                VerificationResult.Registered -> {
                                    // An already registered number is marked as an existing user,
                                    // and smsOptIn falls back to its default of false.
                                    pushPhoneNumberState(this, phoneNumber, isExistingUser = true)
                                }
                                VerificationResult.Failed -> {
                                    showGenericError()
                                }
                            }
                        },
                        { showGenericError() }
                )
                .autoDispose()
    }

    private fun showVerificationCodeEntry() {
        // The email is shown as prefilled only when a session is logged in. smsOptIn is read from
        // the screen state, not from any submit argument.
        postState(PhoneInputState.VerificationCodeEntry(
            email = state.email,
            emailPrefilled = sessionManager.isUserLoggedIn(),
            smsOptIn = state.smsOptIn
        ))
    }

    private fun sendIriSubmitEvent() {
        postState(PhoneInputState.SubmitIri(
            IriSubmitRequest(
                requestId = state.requestId.orEmpty(),
                email = state.email,
                source = IriSource.RaqSubmit
            )
        ))
    }

    private fun showNonUsNumberError() {
        // The initial view gets a full NonUsNumber state with a title and body; other views get an
        // inline InvalidPhone message.
        if (state.viewType == RaqOtpPhoneInputViewType.INITIAL_PHONE_INPUT_VIEW) {
            val title = resources.getString(R.string.were_only_accepting_us_numbers)
            val body = resources.getString(R.string.dont_have_us_number)
            postState(PhoneInputState.NonUsNumber(title, body))
        } else {
            val error = resources.getString(R.string.please_enter_us_phone_number)
            postState(PhoneInputState.InvalidPhone(error))
        }
    }

    private fun showGenericError() {
        postState(PhoneInputState.Error(
                title = resources.getString(R.string.something_went_wrong),
                message = resources.getString(R.string.please_try_again_)
        ))
    }

    private fun logPhoneNumberEvent(isExisting: Boolean) {
        // Exactly one of the two number fields is filled, depending on isExisting.
        analyticsBus.publish(PhoneVerificationEvent(
            projectId = state.projectId.orEmpty(),
            requestId = state.requestId,
            existingPhoneNumber = if (isExisting) state.phoneNumber else null,
            newPhoneNumber = if (!isExisting) state.phoneNumber else null
        ))
    }

    private fun setOptInLoading(isLoading: Boolean) {
        // The only caller in this class passes true, at subscribe time.
        postState(PhoneInputState.OptInLoading(isLoading))
    }

    private companion object {
        /**
         * Takes the presenter explicitly and reads its state and postState through thisRef.
         */
        fun pushPhoneNumberState(thisRef: RaqPhoneInputPresenter,
            phoneNumber: String, isExistingUser: Boolean = false, smsOptIn: Boolean = false) {
            // The same stored number goes to both fields: phoneNumberE164 gets the raw stored
            // value and phoneNumberRfc3966 gets the formatter output.
            val formattedPhoneNumber = PhoneNumberFormatter.format(phoneNumber)
            // Only the initial and change-number view types post anything; any other view type
            // ends silently.
            when (thisRef.state.viewType) {
                RaqOtpPhoneInputViewType.INITIAL_PHONE_INPUT_VIEW -> {
                    // Two different flags arrive here: smsOptIn comes from the screen state, while
                    // hasConsentedToCalls takes the smsOptIn argument from the submit path.
                    thisRef.postState(PhoneInputState.PhoneNumberEntered(
                            phoneNumberRfc3966 = formattedPhoneNumber,
                            phoneNumberE164 = phoneNumber,
                            email = thisRef.state.email,
                            requestId = thisRef.state.requestId,
                            projectId = thisRef.state.projectId,
                            smsOptIn = thisRef.state.smsOptIn,
                            isExistingUser = isExistingUser,
                            hasConsentedToCalls = smsOptIn
                    ))
                }
                RaqOtpPhoneInputViewType.CHANGE_PHONE_NUMBER_VIEW -> {
                    // Wraps the same formatted and raw number and the existing-user flag in
                    // PhoneNumberInfo for the change-number flow.
                    thisRef.postState(PhoneInputState.ChangePhoneNumber(PhoneNumberInfo(
                        phoneNumberRfc3966 = formattedPhoneNumber,
                        phoneNumberE164 = phoneNumber,
                        isExistingUser = isExistingUser
                    )))
                }
                else -> {
                    Unit
                }
            }
        }
    }
}
