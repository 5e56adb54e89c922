/*
 * Shows a dialog for editing a business phone number and extension, in one of four variants chosen
 * by the dialog type in the navigation arguments. onCreateView caches the views, then
 * onViewCreated wires the listeners, decides whether the phone field can be edited, and picks the
 * title and subtitle from the type. Submitted values go into a view model scoped to the activity,
 * followed by a Submit action on its actions stream, and then the dialog closes. A tracker built
 * from the dialog data records when the dialog is shown, when it is submitted and when a subtitle
 * link is clicked. A back press in an invalid variant sends a dismiss action to the view model.
 */
package com.dalrolio.android.bizonboard.verification.ui

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.dalrolio.android.R
import com.dalrolio.android.bizonboard.verification.ui.UpdatePhoneNumberDialogType.INVALID_EXTENSION
import com.dalrolio.android.bizonboard.verification.ui.UpdatePhoneNumberDialogType.INVALID_PHONE_NUMBER
import com.dalrolio.android.bizonboard.verification.ui.UpdatePhoneNumberDialogType.UPDATE_EXTENSION
import com.dalrolio.android.bizonboard.verification.ui.UpdatePhoneNumberDialogType.UPDATE_PHONE_NUMBER
import com.dalrolio.android.bizonboard.widgets.ValidatedEditTextContainer
import com.dalrolio.android.buttons.SaveChangesClickListener
import com.dalrolio.android.clicks.OnboardFrameClickListener
import com.dalrolio.android.editor.ExtensionEditorActionListener
import com.dalrolio.android.phonedialog.BusinessPhoneFocusListener
import com.dalrolio.android.phonedialog.ContainerTouchListener
import com.dalrolio.android.phonedialog.DialogState
import com.dalrolio.android.phonedialog.ExtensionFocusListener
import com.dalrolio.android.phonedialog.GestureListener
import com.dalrolio.android.runnables.UpdatePhoneNumberPostRunnable
import com.dalrolio.android.styleguide.widgets.Button
import com.dalrolio.android.tracking.UpdatePhoneNumberTracker
import com.dalrolio.android.verificationmethods.ClaimFlowViewModel as UpdatePhoneNumberViewModel
import com.dalrolio.android.verificationmethods.ClaimFlowViewModel.Action
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class UpdatePhoneNumberDialogFragment : DialogFragment() {
    private val dialogState by navArgs<DialogState>()

    /**
     * Built lazily on first use, with the dialog data from the navigation arguments as its
     * parameter. Mode NONE adds no locking, so the first access must come from a single thread.
     */
    private val tracker: UpdatePhoneNumberTracker by inject(mode = LazyThreadSafetyMode.NONE) {
        parametersOf(dialogState.dialogData)
    }
    /**
     * Scoped to the host activity, so values written here are seen by whatever else in that
     * activity holds this view model.
     */
    private val viewModel by activityViewModels<UpdatePhoneNumberViewModel>()

    private lateinit var saveChanges: Button
    private lateinit var onboardFrameLayout: FrameLayout
    private lateinit var businessPhoneContainer: ValidatedEditTextContainer
    private lateinit var businessPhoneField: EditText
    private lateinit var extensionField: EditText
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var container: ConstraintLayout

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An anonymous Dialog subclass, so that a back press reports the dismissal before the
        // dialog closes. Calls to dismiss() from submitPhoneNumber do not go through this.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                reportDialogDismissed()
                super.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The views are cached in lateinit fields. Reading any of them before this runs throws
        // UninitializedPropertyAccessException.
        return requireActivity().layoutInflater.inflate(R.layout.biz_onboard_dialog_change_phone_number, container, false).apply {
            saveChanges = findViewById(R.id.saveChanges)
            onboardFrameLayout = findViewById(R.id.onboardFrameLayout)
            businessPhoneContainer = findViewById(R.id.businessPhoneContainer)
            businessPhoneField = findViewById(R.id.businessPhoneField)
            extensionField = findViewById(R.id.extensionField)
            title = findViewById(R.id.title)
            subtitle = findViewById(R.id.subtitle)
            // Qualified with this@ because the container parameter shadows the field.
            this@UpdatePhoneNumberDialogFragment.container = findViewById(R.id.container)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted to the view's message queue, so the runnable runs later on the main thread. It
        // runs on every resume, not only on the first show.
        view?.post(UpdatePhoneNumberPostRunnable(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        saveChanges.setOnClickListener(SaveChangesClickListener(this))
        onboardFrameLayout.setOnClickListener(OnboardFrameClickListener(this))
        // Touches on the container go through ContainerTouchListener into this gesture detector.
        GestureDetectorCompat(requireContext(), GestureListener(this)).let {
            container.setOnTouchListener(ContainerTouchListener(it))
        }

        // The phone number is only editable when the dialog is not about the extension
        when (dialogState.dialogType) {
            // The current number is shown only as a hint, so the field's text stays empty.
            // submitPhoneNumber then reads it as null and takes the extension-only branch.
            UPDATE_EXTENSION, INVALID_EXTENSION -> {
                businessPhoneField.apply {
                    hint = viewModel.phoneNumber
                    isEnabled = false
                }
            }
            else -> {
                businessPhoneField.apply {
                    setText(viewModel.phoneNumber)
                    isEnabled = true
                    // The listener is added after setText, so prefilling does not fire it. Any
                    // later edit clears an error such as the required-field message.
                    addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {}
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            s?.run {
                                businessPhoneContainer.setErrorMessage(null)
                            }
                        }
                    })
                }
            }
        }

        businessPhoneField.onFocusChangeListener = BusinessPhoneFocusListener(this)
        extensionField.apply {
            onFocusChangeListener = ExtensionFocusListener(this@UpdatePhoneNumberDialogFragment)
            // The hint is parsed as HTML, so the string resource can carry markup.
            hint = Html.fromHtml(getString(R.string.biz_onboard_x1234), Html.FROM_HTML_MODE_LEGACY)
            // Prefilled in every variant, including both phone-number variants.
            setText(viewModel.extensionNumber)
            setOnEditorActionListener(ExtensionEditorActionListener(this@UpdatePhoneNumberDialogFragment))
        }

        // As an expression over the enum, this when must cover every type, so adding a new type
        // fails to compile until it is handled here.
        title.text = when (dialogState.dialogType) {
            UPDATE_PHONE_NUMBER -> getString(R.string.biz_onboard_update_business_phone_number)
            UPDATE_EXTENSION -> getString(R.string.biz_onboard_update_extension)
            INVALID_PHONE_NUMBER -> getString(R.string.biz_onboard_this_phone_number_is_invalid)
            INVALID_EXTENSION -> getString(R.string.biz_onboard_this_extension_is_invalid)
        }

        subtitle.text = when {
            dialogState.dialogType == UPDATE_EXTENSION -> SpannableStringBuilder(Html.fromHtml(getString(R.string.biz_onboard_add_extension_to_verify, viewModel.businessName()), Html.FROM_HTML_MODE_LEGACY)).apply {
                // Replace URL spans with spans that report the link click
                val urlSpans = getSpans(0, length, URLSpan::class.java)
                // Each URLSpan is replaced by a ClickableLinkSpan over the same start, end and
                // flags. Tapping the link then records a tracker event instead of opening the URL.
                for (urlSpan in urlSpans) {
                    val s = getSpanStart(urlSpan)
                    val e = getSpanEnd(urlSpan)
                    val f = getSpanFlags(urlSpan)

                    setSpan(ClickableLinkSpan(), s, e, f)
                    removeSpan(urlSpan)
                }
            }
            dialogState.dialogType == INVALID_EXTENSION -> Html.fromHtml(getString(R.string.biz_onboard_add_extension_to_verify_short, viewModel.businessName()), Html.FROM_HTML_MODE_LEGACY)
            // A name that is empty or only whitespace selects the string that has no business-name
            // placeholder.
            viewModel.businessName().isBlank() -> Html.fromHtml(getString(R.string.biz_onboard_please_update_the_phone_number_no_business_name), Html.FROM_HTML_MODE_LEGACY)
            else -> Html.fromHtml(getString(R.string.biz_onboard_please_update_the_phone_number, viewModel.businessName()), Html.FROM_HTML_MODE_LEGACY)
        }
        // Without a LinkMovementMethod, taps on the text would not reach ClickableSpan.onClick.
        subtitle.movementMethod = LinkMovementMethod.getInstance()

        // Keeps the keyboard hidden when the dialog opens, and resizes the window when the
        // keyboard appears.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is usually the first access to the tracker, which triggers the lazy injection. It
        // runs again whenever the activity is recreated.
        tracker.trackShown()
    }

    private fun reportDialogDismissed() {
        // Only the invalid variants report a dismissal. Back presses in the update variants send
        // nothing.
        when (dialogState.dialogType) {
            INVALID_PHONE_NUMBER -> viewModel.sendAction(Action.DismissInvalidPhoneNumber)
            INVALID_EXTENSION -> viewModel.sendAction(Action.DismissInvalidExtension)
            else -> {}
        }
    }

    /**
     * Public so that the save-button and editor-action listeners can call it.
     */
    fun submitPhoneNumber() {
        tracker.trackSubmit()
        // Blank input becomes null. For example, "  " counts as no phone number at all.
        val newPhoneNumber = businessPhoneField.text.toString().ifBlank { null }
        val newExtension = extensionField.text.toString().ifBlank { null }

        if (newPhoneNumber != null) {
            // The comparison must come before the assignment below. Example: stored "555", typed
            // "555" gives false in UPDATE_PHONE_NUMBER but true in INVALID_PHONE_NUMBER, where an
            // unchanged number still counts as changed.
            val phoneChanged = viewModel.phoneNumber != newPhoneNumber ||
                    dialogState.dialogType == INVALID_PHONE_NUMBER
            viewModel.run {
                phoneNumber = newPhoneNumber
                extensionNumber = newExtension
                // The phone number and extension are assigned before the action is pushed, so
                // anything handling Submit sees the new values.
                actions.onNext(Action.Submit(phoneChanged))
            }
            dismiss()
        } else if (dialogState.dialogType == UPDATE_EXTENSION || dialogState.dialogType == INVALID_EXTENSION) {
            // The phone field is read-only here, so only the extension is submitted
            viewModel.apply {
                extensionNumber = newExtension
                // Sends false because the phone number was not edited in this variant.
                actions.onNext(Action.Submit(false))
            }
            dismiss()
        } else {
            // A phone number is required
            businessPhoneContainer.showError(R.string.biz_onboard_required_field)
        }
    }

    /**
     * An inner class so it can reach the fragment's tracker and context. requireContext throws if
     * the span is drawn while the fragment is detached.
     */
    private inner class ClickableLinkSpan : ClickableSpan() {
        override fun onClick(view: View) {
            tracker.trackLinkClick()
        }

        override fun updateDrawState(textPaint: TextPaint) {
            // Called first so the default link styling it applies is then overwritten by the two
            // lines below.
            super.updateDrawState(textPaint)
            // Link color without the default underline
            textPaint.color = requireContext().getColor(R.color.blue_regular_interface)
            textPaint.isUnderlineText = false
        }
    }
}
