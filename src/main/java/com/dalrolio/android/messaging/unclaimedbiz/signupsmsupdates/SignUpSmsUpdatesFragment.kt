/*
 * Shows a bottom sheet where the user types a phone number, formatted in US style as they type,
 * above a disclaimer with clickable terms and privacy links. A tap on the button sends the raw
 * text to the presenter as an event. The fragment reacts to three presenter states: an error shown
 * on the input, an empty-number error, or success. It reports the outcome to the caller through
 * the "sign_up_sms_updates" fragment result. Success sends a "registration_successful" bundle, and
 * any other dismissal sends "registration_dismissed", kept apart by the signedUp flag. A missing
 * project_id argument makes presenter creation throw.
 */
package com.dalrolio.android.messaging.unclaimedbiz.signupsmsupdates

import android.content.DialogInterface
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrolio.android.R
import androidx.core.os.bundleOf
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.cookbook.CookbookTextInput
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.messaging.addtoproject.BottomSheetShowListener
import com.dalrolio.android.verificationui.PrivacyPolicyClickAction
import com.dalrolio.android.verificationui.BusinessTermsClickAction as TermsOfServiceClickAction
import org.koin.core.component.KoinComponent
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.signupsms.DisclaimerLinkListener
import com.dalrolio.android.signupsms.SignUpSmsUpdatesParams
import com.dalrolio.android.spannable.setClickableSpan
import com.dalrolio.android.support.automvi.view.AutoMviBottomSheetFragment
import java.security.InvalidParameterException
import java.util.Locale

class SignUpSmsUpdatesFragment : AutoMviBottomSheetFragment<SignUpSmsUpdatesEvent, SignUpSmsUpdatesState>(),
        KoinComponent {

    /**
     * Read lazily from the arguments; a missing key gives null, which createPresenter turns into
     * an exception.
     */
    private val projectId: String? by lazy {
        arguments?.getString("project_id", null)
    }
    private val businessId: String? by lazy {
        arguments?.getString("business_id", null)
    }

    /**
     * Assigned in onViewCreated, and every state handler writes to it.
     */
    private lateinit var phoneNumber: CookbookTextInput
    /**
     * True only after Success, so that onDismiss does not also post a dismissed result.
     */
    private var signedUp = false

    @StateHandler(stateClass = SignUpSmsUpdatesState.Error::class)
    private fun onSignUpSmsUpdatesError(state: SignUpSmsUpdatesState.Error) =
        state.errorMessage?.let {
            phoneNumber.errorText = it
            phoneNumber.refreshErrorState()
        }

    @StateHandler(stateClass = SignUpSmsUpdatesState.NoPhoneNumberError::class)
    private fun onSignUpSmsUpdatesNoPhoneNumberError() {
        phoneNumber.errorText = getString(R.string.the_phone_number_must_not_be_empty)
        phoneNumber.refreshErrorState()
    }

    @StateHandler(stateClass = SignUpSmsUpdatesState.Success::class)
    private fun onSignUpSmsUpdatesSuccess() {
        // Must be set before dismiss(), since dismissing runs onDismiss, which checks this flag.
        signedUp = true
        // Clears any error left from an earlier failed attempt before the sheet closes.
        phoneNumber.errorText = ""
        phoneNumber.refreshErrorState()
        requireFragmentManager().setFragmentResult(
            "sign_up_sms_updates",
            bundleOf("registration_successful" to true)
        )
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.sign_up_sms_updates_fragment, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Covers the close button, back press and outside taps: each of these ends here with
        // signedUp still false.
        if (!signedUp) {
            requireFragmentManager().setFragmentResult(
                "sign_up_sms_updates",
                bundleOf("registration_dismissed" to true)
            )
        }
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let { it.setOnShowListener(BottomSheetShowListener(it)) }
        phoneNumber = view.findViewById(R.id.sms_updates_phone_number_input)
        // The watcher only formats what is shown; the presenter strips everything but digits, so
        // the formatting characters never reach the repository.
        phoneNumber.addTextChangedListener(PhoneNumberFormattingTextWatcher(Locale.US.country))
        val termsAndConditions = view.findViewById<CookbookTextView>(R.id.sms_updates_disclaimer_text_view)
        // With no context the disclaimer keeps its layout text and gets no links.
        context?.let {
            val listener = DisclaimerLinkListener(this)
            termsAndConditions.apply {
                val termsOfService = context.getString(R.string.terms_of_service)
                val privacyPolicy = context.getString(R.string.privacy_policy)
                // The two link labels are inserted into the disclaimer string as format arguments,
                // so the same label strings can be given to setClickableSpan to place a span on
                // each.
                val builder = SpannableStringBuilder(
                        context.getString(R.string.you_will_receive_automated_texts_about_your_project, termsOfService, privacyPolicy))
                builder.setClickableSpan(context, termsOfService, TermsOfServiceClickAction(listener))
                builder.setClickableSpan(context, privacyPolicy, PrivacyPolicyClickAction(listener))
                // Without this movement method, taps on the clickable spans are not delivered.
                movementMethod = LinkMovementMethod.getInstance()
                text = builder
            }
        }
        view.findViewById<CookbookImageView>(R.id.close_button).setOnClickListener {
            dismiss()
        }
        view.findViewById<CookbookButton>(R.id.sms_updates_button).setOnClickListener {
            sendEvent(SignUpSmsUpdatesEvent.PrimaryButtonClicked(phoneNumber.text.toString()))
        }
        // Sent on every view creation, so the view action is logged again whenever the view is
        // rebuilt.
        sendEvent(SignUpSmsUpdatesEvent.ScreenDisplayed)
    }

    /**
     * Only projectId is required; a null businessId is passed through to the params as is.
     */
    override fun createPresenter() = SignUpForSmsUpdatesPresenter(mviDelegate.eventBusRx, SignUpSmsUpdatesParams(
        projectId ?: throw InvalidParameterException("projectId shall not be null"),
        businessId))

}
