/*
 * Lets the user enter or update a business phone number and extension during onboarding. The
 * presenter gets one request built from the navigation arguments and the activity-scoped
 * BusinessViewModel, while the input fields are prefilled separately from BusinessViewModel.
 * Tapping Save sends a SaveChanges event with the field contents, and the presenter answers with
 * states that set the subtitle and title, show field errors, lock the phone field or navigate to
 * the verification picker. When the phone form is disabled, the subtitle carries an in-app link
 * that posts AddExtensionClicked back to the presenter.
 */
package com.dalrolio.android.bizonboard.verification.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs

import com.dalrolio.android.R
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.serviceslib.shared.MviViewHelper
import com.dalrolio.android.bizonboard.verification.domain.SetBusinessPhoneNumberPresenter
import com.dalrolio.android.bizonboardargs.SetBusinessPhoneNumberV2FragmentArgs
import com.dalrolio.android.bizonboardcontract.SetBusinessPhoneNumberEvent
import com.dalrolio.android.bizonboardcontract.SetBusinessPhoneNumberState
import com.dalrolio.android.am.NameFocusChangeListener
import com.dalrolio.android.am.ZipEditorActionListener
import com.dalrolio.android.am.ZipFocusChangeListener
import com.dalrolio.android.bizonboardmodel.BusinessViewModel
import com.dalrolio.android.bizonboardmodel.SetBusinessPhoneNumberRequest
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookTextInput
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.presentation.Presenter as MviPresenter
import com.dalrolio.android.textformat.asHtml

class SetBusinessPhoneNumberV2Fragment(
    private val mviView: MviViewHelper<SetBusinessPhoneNumberEvent, SetBusinessPhoneNumberState> = MviViewHelper()
) : AutoMviFragment<SetBusinessPhoneNumberEvent, SetBusinessPhoneNumberState>(mviView) {

    /**
     * Scoped to the activity, so it carries the business name, address, phone and extension across
     * the fragments of the flow.
     */
    private val businessViewModel: BusinessViewModel by activityViewModels()
    private val titleView: CookbookTextView by lazyView(R.id.title)
    private val subtitleView: CookbookTextView by lazyView(R.id.subtitle)
    private val phoneField: CookbookTextInput by lazyView(R.id.businessPhoneField)
    private val extensionField: CookbookTextInput by lazyView(R.id.extensionField)
    private val saveChangesButton: CookbookButton by lazyView(R.id.saveChanges)
    private val phoneViewModel by navArgs<SetBusinessPhoneNumberV2FragmentArgs>()
    /**
     * Only onTextChanged does anything: each edit of the phone field calls showError and
     * clearError on that field; the other two callbacks exist because TextWatcher requires them.
     */
    private val phoneTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            phoneField.showError("")
            phoneField.clearError()
        }
    }

    override fun createPresenter(): MviPresenter<SetBusinessPhoneNumberEvent> {
        // The initial phone comes from the navigation arguments, whereas onViewCreated prefills
        // the field from BusinessViewModel; the two sources can differ.
        val initialLocalizedPhone = phoneViewModel.localizedPhone
        val initialBusinessName = businessViewModel.businessName
        val initialBusinessAddress = businessViewModel.businessAddress
        val claimStartBusinessId = phoneViewModel.businessId
        val fromClaimFlowStart = phoneViewModel.fromClaimFlowStart
        val showEmailWarning = phoneViewModel.showEmailWarning
        val enablePhoneNumberForm = phoneViewModel.enablePhoneNumberForm
        val singleClaimUserFlow = phoneViewModel.singleClaimUserFlow
        // SetBusinessPhoneNumberRequest takes positional arguments, and enablePhoneNumberForm
        // comes before showEmailWarning here, unlike the order of the locals above; both are
        // booleans, so swapping them would compile and silently exchange their meaning.
        return SetBusinessPhoneNumberPresenter(
            eventBus,
            SetBusinessPhoneNumberRequest(
                initialLocalizedPhone,
                initialBusinessName,
                initialBusinessAddress,
                claimStartBusinessId,
                fromClaimFlowStart,
                enablePhoneNumberForm,
                showEmailWarning,
                singleClaimUserFlow
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?): View {
        return inflater.inflate(R.layout.biz_onboard_fragment_set_business_phone_number_v2, parent, false)
    }

    @SuppressLint("MissingSuperCall")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attached before super.onViewCreated so the helper already holds the view when the base
        // class runs.
        mviView.attachView(view)
        super.onViewCreated(view, savedInstanceState)
        saveChangesButton.setOnClickListener { submitChanges() }
        // A blank stored phone leaves the field untouched instead of writing an empty or
        // whitespace-only value into it.
        if (!businessViewModel.localizedPhone.isBlank()) {
            phoneField.editText.setText(businessViewModel.localizedPhone)
        }

        val extension = businessViewModel.extension

        if (extension != null) {
            extensionField.editText.setText(extension)
        }

        // Registered only after both setText calls, so prefilling does not trigger the watcher's
        // error calls.
        phoneField.editText.addTextChangedListener(phoneTextWatcher)
        phoneField.onFocusChangeListener = NameFocusChangeListener(this)
        extensionField.onFocusChangeListener = ZipFocusChangeListener(this)
        extensionField.editText.setOnEditorActionListener(ZipEditorActionListener(this))
    }

    @StateHandler(stateClass = SetBusinessPhoneNumberState.NavigateToVerificationPicker::class)
    private fun onNavigateToSetBusinessPhoneNumber(state: SetBusinessPhoneNumberState.NavigateToVerificationPicker) {
        with(NavHostFragment.findNavController(this)) {
            // Keys must match the toVerificationPickerV2 arguments; businessAddress and
            // businessPhotoUri are always sent as null from this screen.
            navigate(R.id.toVerificationPickerV2, Bundle().apply {
                putString("businessId", state.businessId)
                putString("businessName", state.businessName)
                putString("businessAddress", null)
                putString("businessPhotoUri", null)
                putString("localizedPhone", state.localizedPhone)
                putString("extension", state.extension)
                putBoolean("showEmailWarning", state.showEmailWarning)
            })
        }
    }

    @StateHandler(stateClass = SetBusinessPhoneNumberState.BusinessName::class)
    private fun onSetBusinessName(state: SetBusinessPhoneNumberState.BusinessName) = with(subtitleView) {
        // Three cases: a blank name uses the text without a name; otherwise a disabled phone form
        // gets the extension prompt with in-app links, and an enabled form gets the plain update
        // prompt.
        val subtitleText: CharSequence = if (state.businessName.isBlank()) {
            getString(R.string.biz_onboard_please_update_the_phone_number_no_business_name_v2)
        } else if (!phoneViewModel.enablePhoneNumberForm) {
            val builder = SpannableStringBuilder(
                getString(R.string.biz_onboard_add_extension_to_verify, state.businessName).asHtml()
            )
            // Replace the links with bold in-app links that ask to add an extension
            builder.getSpans(0, builder.length, URLSpan::class.java).forEach { span ->
                val start = builder.getSpanStart(span)
                val end = builder.getSpanEnd(span)
                val flags = builder.getSpanFlags(span)
                builder.setSpan(PhoneNumberLinkSpan(), start, end, flags)
                builder.setSpan(StyleSpan(Typeface.BOLD), start, end, flags)
                builder.removeSpan(span)
            }
            builder
        } else {
            getString(R.string.biz_onboard_please_update_the_phone_number_v2, state.businessName).asHtml()
        }

        text = subtitleText

        // Without LinkMovementMethod, taps on the ClickableSpan would not be delivered to onClick.
        movementMethod = LinkMovementMethod.getInstance()
    }

    @StateHandler(stateClass = SetBusinessPhoneNumberState.PhoneExtensionError::class)
    private fun onSetErrorPhoneExtension() {
        extensionField.showError(getString(R.string.biz_onboard_this_extension_is_invalid))
        extensionField.clearError()
    }

    @StateHandler(stateClass = SetBusinessPhoneNumberState.PhoneNumberError::class)
    private fun onSetErrorPhoneNumber() {
        phoneField.showError(getString(R.string.biz_onboard_this_phone_number_is_invalid))
        phoneField.clearError()
    }

    @StateHandler(stateClass = SetBusinessPhoneNumberState.TitleToUpdate::class)
    private fun onSetTitleToUpdate() {
        titleView.text = getString(R.string.biz_onboard_update_business_phone_number)
    }

    @StateHandler(stateClass = SetBusinessPhoneNumberState.PhoneNumberLock::class)
    private fun onShowPhoneNumberLock() = with(phoneField) {
        // Shows a lock icon and disables typing; nothing shown here re-enables the field once this
        // state has been handled.
        setIcon(context.getDrawable(R.drawable.gray_lock))
        editText.isEnabled = false
    }

    @StateHandler(stateClass = SetBusinessPhoneNumberState.RequiredFieldError::class)
    private fun onShowRequiredFieldError() {
        phoneField.showError(getString(R.string.biz_onboard_required_field))
        phoneField.clearError()
    }

    private fun submitChanges() {
        // ifBlank does not trim: "   " becomes null, but " 555 1234" is sent as typed, leading
        // space included.
        val localizedPhone = phoneField.editText.text.toString().ifBlank { null }
        val extension = extensionField.editText.text.toString().ifBlank { null }
        sendEvent(SetBusinessPhoneNumberEvent.SaveChanges(localizedPhone, extension))
    }

    /**
     * Inner so it can reach the fragment's eventBus and context; it posts directly to eventBus
     * rather than going through sendEvent.
     */
    private inner class PhoneNumberLinkSpan : ClickableSpan() {
        override fun onClick(view: View) {
            eventBus.post(SetBusinessPhoneNumberEvent.AddExtensionClicked)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            // super applies the default link color and underline first, and the two lines below
            // then override both with a fixed blue and no underline. requireContext throws if the
            // span is redrawn while the fragment is detached.
            super.updateDrawState(textPaint)
            textPaint.color = requireContext().getColor(R.color.blue_regular_interface_v2)
            textPaint.isUnderlineText = false
        }
    }
}
