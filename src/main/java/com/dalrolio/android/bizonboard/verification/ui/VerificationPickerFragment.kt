/*
 * Shows the screen where a user picks how to verify a business claim. It turns presenter states
 * into view changes and navigation, and sends user input back as actions. createStore fills the
 * activity-level VerificationViewModel from the navigation arguments, then builds a
 * VerificationPickerPresenter around it. Each VerificationPickerState is handled by the method
 * annotated with its class. The handlers that switch screen sections call resetViewState first.
 * Option taps pass through onOptionSelected and back presses become BackPressed, and the view
 * model's state is written to and read from the instance-state bundle.
 */
package com.dalrolio.android.bizonboard.verification.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrolio.android.R
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.bizonboard.BizClaimFlowActivity
import com.dalrolio.android.bizonboard.claimreminders.data.BizClaimState
import com.dalrolio.android.bizonboard.verification.VerificationContract.CustomizeVerificationOption
import com.dalrolio.android.bm.j
import com.dalrolio.android.claimtracking.ClaimTrackingInjector
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookSpinner
import com.dalrolio.android.cookbook.CookbookTextInput
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.styleguide.widgets.ShimmerConstraintLayout
import com.dalrolio.android.e6.m0
import com.dalrolio.android.eventbus.EventBusUtils
import com.dalrolio.android.fragmentactions.FragmentClickAction
import com.dalrolio.android.fragmentactions.FragmentLinkAction
import com.dalrolio.android.linkactions.LinkClickAction
import com.dalrolio.android.states.StateHandler as OnState
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.phoneupdate.SetBusinessPhoneDirections
import com.dalrolio.android.spans.SpanUtils
import com.dalrolio.android.textlinks.LinkTextUtils
import com.dalrolio.android.v8.g
import com.dalrolio.android.verificationcontract.VerificationPickerAction
import com.dalrolio.android.verificationcontract.VerificationPickerState
import com.dalrolio.android.verificationnavigation.CallVerificationDirections
import com.dalrolio.android.verificationnavigation.ExitDialogDirections
import com.dalrolio.android.verificationnavigation.OptionClickListener
import com.dalrolio.android.verificationnavigation.OptionRadioClickListener
import com.dalrolio.android.verificationnavigation.SmsVerificationDirections
import com.dalrolio.android.verificationnavigation.VerificationPickerFragmentArgs
import com.dalrolio.android.verificationoptions.EmailVerificationOption
import com.dalrolio.android.verificationoptions.VerificationOption
import com.dalrolio.android.verificationoptions.VerificationOptionView
import com.dalrolio.android.verificationoptions.VerificationViewModel
import com.dalrolio.android.verificationpicker.VerificationPickerLinkHandler
import com.dalrolio.android.verificationpicker.VerificationPickerPresenter
import com.dalrolio.android.verificationtasks.PopBackStackRunnable

class VerificationPickerFragment : AutoMviFragment<VerificationPickerAction, VerificationPickerState>(), com.dalrolio.android.st1.a {
    /**
     * Set only when the option views built by onShowVerificationOptions contain the
     * request_to_change_email input. onShowEmailError reads it to show the error.
     */
    private lateinit var emailField: CookbookTextInput
    /**
     * Holds the option views from the most recent ShowVerificationOptions, in the order of
     * state.options. onOptionSelected and onEmailVerificationLoading walk this list, so it must be
     * assigned before either runs.
     */
    private lateinit var menuOptions: List<VerificationOptionView>

    /**
     * Reading navArgs before the fragment has arguments throws IllegalStateException with the
     * fragment in the message. createStore and several navigation handlers depend on it.
     */
    val navArgs: VerificationPickerFragmentArgs by g(VerificationPickerFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val claimTracking by ClaimTrackingInjector.lazyClaimTracking(this)
    /**
     * The delegate receives the activity's view model store, creation extras and factory rather
     * than the fragment's. dialogViewModel below is given the same three.
     */
    val bizViewModel: VerificationViewModel by m0.b(
        this,
        VerificationViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )
    private val dialogViewModel: TwoButtonsDialogFragment.DialogViewModel by m0.b(
        this,
        TwoButtonsDialogFragment.DialogViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )
    private val mainLayoutLoading: ShimmerConstraintLayout by viewFinder.find(R.id.mainLayoutLoading)
    private val errorSubtitle: CookbookTextView by viewFinder.find(R.id.errorSubtitle)
    private val loadingSpinnerContainer: ConstraintLayout by viewFinder.find(R.id.loadingSpinnerContainer)
    private val loadingSpinner: CookbookSpinner by viewFinder.find(R.id.loadingSpinner)
    private val mainLayout: LinearLayout by viewFinder.find(R.id.mainLayout)
    private val retryButton: CookbookButton by viewFinder.findClickable(R.id.retryButton, FragmentClickAction(this, 1))
    private val explanation: CookbookTextView by viewFinder.find(R.id.explanation)
    private val emailWarning: CookbookTextView by viewFinder.find(R.id.emailWarning)
    private val errorLayout: LinearLayout by viewFinder.find(R.id.error)
    private val errorTitle: CookbookTextView by viewFinder.find(R.id.errorTitle)
    val optionsContainer: LinearLayout by viewFinder.find(R.id.verification_options)
    private val callSupportOption: ConstraintLayout by viewFinder.findWithAction(
        R.id.call_yelp_support,
        VerificationPickerAction.CallYelpSupportClicked
    )

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
     * number is appended to "tel:" exactly as the state gives it.
     */
    @OnState(stateClass = VerificationPickerState.DialYelpSupport::class)
    private fun onDialYelpSupport(state: VerificationPickerState.DialYelpSupport) {
        startActivity(Intent("android.intent.action.DIAL").setData(Uri.parse("tel:" + state.phoneNumber)))
    }

    @OnState(stateClass = VerificationPickerState.DismissExitDialog::class)
    private fun onDismissExitDialog() {
        j.b(this).k(R.id.verificationPicker, false)
    }

    @OnState(stateClass = VerificationPickerState.EmailVerificationLoading::class)
    private fun onEmailVerificationLoading(state: VerificationPickerState.EmailVerificationLoading) {
        // Finds the first option whose model is an EmailVerificationOption. If none exists, the
        // loading flag is silently ignored.
        val emailOption = menuOptions.firstOrNull { it.option is EmailVerificationOption }
        emailOption?.verifyButton?.setLoading(state.loading)
    }

    @OnState(stateClass = VerificationPickerState.FinishActivity::class)
    private fun onFinishActivityState() {
        activity?.finish()
    }

    @OnState(stateClass = VerificationPickerState.NavigateToAutomaticVerification::class)
    private fun onNavigateToAutomaticVerification(state: VerificationPickerState.NavigateToAutomaticVerification) {
        // The intent builder takes the claim id before the business id here. checkEmailIntent
        // below takes them in the opposite order, so keep the argument order as shown.
        startActivity(
            BizClaimFlowActivity.automaticVerificationIntent(
                requireContext(),
                state.claimId,
                state.businessId,
                state.verificationMethod,
                state.verificationToken,
                claimTracking
            )
        )
    }

    @OnState(stateClass = VerificationPickerState.NavigateToCallVerification::class)
    private fun onNavigateToCallVerification(state: VerificationPickerState.NavigateToCallVerification) {
        // The business id comes from navArgs, not from the state. Only the claim and phone details
        // come from the presenter.
        j.b(this).i(
            CallVerificationDirections(
                navArgs.businessId,
                state.claimId,
                state.hasExtension,
                state.localizedPhone,
                state.dialablePhone,
                state.extension
            )
        )
    }

    @OnState(stateClass = VerificationPickerState.NavigateToCheckYourEmail::class)
    private fun onNavigateToCheckYourEmail(state: VerificationPickerState.NavigateToCheckYourEmail) {
        // Same builder as the inbox case below. The only difference is that no verification token
        // is passed here.
        startActivity(
            BizClaimFlowActivity.checkEmailIntent(
                requireContext(),
                state.businessId,
                state.claimId,
                state.email,
                null,
                claimTracking
            )
        )
    }

    @OnState(stateClass = VerificationPickerState.NavigateToCheckYourInbox::class)
    private fun onNavigateToCheckYourInbox(state: VerificationPickerState.NavigateToCheckYourInbox) {
        startActivity(
            BizClaimFlowActivity.checkEmailIntent(
                requireContext(),
                state.businessId,
                state.claimId,
                state.email,
                state.verificationToken,
                claimTracking
            )
        )
    }

    @OnState(stateClass = VerificationPickerState.NavigateToSetBusinessPhoneNumber::class)
    private fun onNavigateToSetBusinessPhoneNumber(state: VerificationPickerState.NavigateToSetBusinessPhoneNumber) {
        // The model is updated before navigating, so it already holds the new phone when the next
        // destination is reached.
        bizViewModel.businessPhone = state.businessPhone
        j.b(this).i(SetBusinessPhoneDirections.create(state.businessId, false, false, false, false, 60))
    }

    @OnState(stateClass = VerificationPickerState.NavigateToSmsVerification::class)
    private fun onNavigateToSmsVerification(state: VerificationPickerState.NavigateToSmsVerification) {
        j.b(this).i(SmsVerificationDirections(navArgs.businessId, state.claimId, state.localizedPhone, state.dialablePhone))
    }

    @OnState(stateClass = VerificationPickerState.PopBackStack::class)
    private fun onPopBackStack() {
        // The pop runs on the view's handler after 500 ms. If the view is already gone, nothing is
        // scheduled.
        view?.postDelayed(PopBackStackRunnable(this), 500L)
    }

    @OnState(stateClass = VerificationPickerState.ShowCallSupportOption::class)
    private fun onShowCallSupportOption(state: VerificationPickerState.ShowCallSupportOption) {
        resetViewState()
        // Non-breaking spaces keep the phone number on one line.
        val phone = state.phoneNumber.replace(' ', '\u00a0')
        // Hides the option list but keeps mainLayout visible, so only the support row shows in the
        // main area.
        optionsContainer.visibility = View.GONE
        mainLayout.visibility = View.VISIBLE
        callSupportOption.visibility = View.VISIBLE
        val textView = callSupportOption.findViewById<TextView>(R.id.option_title)
        val spannableStringBuilder = SpannableStringBuilder(getString(R.string.biz_onboard_call_yelp_support_at, phone))
        SpanUtils.emphasize(spannableStringBuilder, phone)
        SpanUtils.addColorSpan(spannableStringBuilder, requireContext(), phone, R.color.ref_color_teal_500)
        textView.text = spannableStringBuilder
    }

    @OnState(stateClass = VerificationPickerState.ShowClaimEmailWarning::class)
    private fun onShowClaimEmailWarning(state: VerificationPickerState.ShowClaimEmailWarning) {
        // Does not reset the view, so the warning is set on top of whatever section is currently
        // shown.
        LinkTextUtils.setTextWithLink(emailWarning, state.text, state.linkText, VerificationPickerLinkHandler(this, 1))
    }

    @OnState(stateClass = VerificationPickerState.ShowEmailError::class)
    private fun onShowEmailError(state: VerificationPickerState.ShowEmailError) {
        // Skips resetViewState on purpose: the option views and the email field stay in place, and
        // only the spinner is hidden. The state's error message wins; when it is null, the
        // fallback text names state.domain.
        loadingSpinnerContainer.visibility = View.GONE
        loadingSpinner.stopAnimating()
        mainLayout.visibility = View.VISIBLE
        optionsContainer.visibility = View.VISIBLE
        emailField.errorText = state.errorMessage
            ?: getString(R.string.biz_onboard_email_domain_does_not_match, state.domain)
        emailField.showError()
    }

    @OnState(stateClass = VerificationPickerState.ShowExitDialog::class)
    private fun onShowExitDialog() {
        // The four strings are the dialog's title, body and two button labels, passed in that
        // order to ExitDialogDirections.
        val navController = j.b(this)
        val string = getString(R.string.biz_onboard_do_you_really_want_to_stop_claiming_this_business)
        val string2 = getString(R.string.biz_onboard_you_will_lose_all_your_progress_are_you_really_sure)
        val string3 = getString(R.string.biz_onboard_no_continue_claiming)
        val string4 = getString(R.string.biz_onboard_yes_stop_claiming_now)
        navController.i(ExitDialogDirections(string, string2, string3, string4))
    }

    @OnState(stateClass = VerificationPickerState.ShowFullScreenLoading::class)
    private fun onShowFullScreenLoading() {
        // After the reset, mainLayout stays hidden, so only the spinner container is visible.
        resetViewState()
        loadingSpinnerContainer.visibility = View.VISIBLE
        loadingSpinner.startAnimating()
    }

    @OnState(stateClass = VerificationPickerState.ShowInvalidExtensionDialog::class)
    private fun onShowInvalidExtensionDialog() {
        // The invalid-extension, invalid-phone, phone-change and update-extension handlers all
        // open SetBusinessPhoneDirections with navArgs.businessId. They differ only in the flags
        // and the last number passed.
        j.b(this).i(SetBusinessPhoneDirections.create(navArgs.businessId, true, false, true, true, 36))
    }

    @OnState(stateClass = VerificationPickerState.ShowInvalidPhoneNumberDialog::class)
    private fun onShowInvalidPhoneNumberDialog() {
        j.b(this).i(SetBusinessPhoneDirections.create(navArgs.businessId, true, true, false, true, 40))
    }

    @OnState(stateClass = VerificationPickerState.ShowNoVerificationOptionsError::class)
    private fun onShowNoVerificationOptionsError() {
        // Reuses the unrecoverable error screen with a fixed message, so no retry button is
        // offered.
        onShowUnrecoverableError(
            VerificationPickerState.ShowUnrecoverableError(
                getString(R.string.biz_onboard_verification_methods_are_temporarily_unavailable)
            )
        )
    }

    @OnState(stateClass = VerificationPickerState.ShowPhoneNumberChangeDialog::class)
    private fun onShowPhoneNumberChangeDialog() {
        j.b(this).i(SetBusinessPhoneDirections.create(navArgs.businessId, true, false, false, true, 44))
    }

    @OnState(stateClass = VerificationPickerState.ShowRecoverableError::class)
    private fun onShowRecoverableError(state: VerificationPickerState.ShowRecoverableError) {
        // Unlike the unrecoverable case, the retry button stays visible. A null message falls back
        // to the same generic text used for the title.
        resetViewState()
        errorLayout.visibility = View.VISIBLE
        errorTitle.text = getString(R.string.biz_onboard_something_went_wrong)
        errorSubtitle.visibility = View.VISIBLE
        errorSubtitle.text = state.message ?: getString(R.string.biz_onboard_something_went_wrong)
        retryButton.visibility = View.VISIBLE
    }

    @OnState(stateClass = VerificationPickerState.ShowUnrecoverableError::class)
    private fun onShowUnrecoverableError(state: VerificationPickerState.ShowUnrecoverableError) {
        resetViewState()
        errorLayout.visibility = View.VISIBLE
        errorTitle.text = getString(R.string.biz_onboard_something_went_wrong)
        errorSubtitle.text = state.message
        errorSubtitle.visibility = View.VISIBLE
        // Hiding retry keeps the user from re-requesting after an error the presenter treats as
        // final.
        retryButton.visibility = View.GONE
    }

    @OnState(stateClass = VerificationPickerState.ShowUpdateExtensionDialog::class)
    private fun onShowUpdateExtensionDialog() {
        j.b(this).i(SetBusinessPhoneDirections.create(navArgs.businessId, true, false, false, true, 12))
    }

    @OnState(stateClass = VerificationPickerState.ShowVerificationOptions::class)
    private fun onShowVerificationOptions(state: VerificationPickerState.ShowVerificationOptions) {
        // The reset also calls removeAllViews on optionsContainer, so rebuilding the list on every
        // state never duplicates rows.
        resetViewState()
        mainLayout.visibility = View.VISIBLE
        optionsContainer.visibility = View.VISIBLE
        menuOptions = state.options.map { verificationOption ->
            val optionView = VerificationOptionView(
                layoutInflater,
                optionsContainer,
                verificationOption,
                CustomizeVerificationOption.STATUS_QUO,
                EventBusUtils.wrap(eventBus)
            )
            val radioButton = optionView.radioButton
            // The radio is checked only when the option's identifier equals state.selectedOption,
            // so at most matching options start expanded.
            radioButton.isChecked = verificationOption.identifier() == state.selectedOption
            if (radioButton.checked) {
                optionView.setExpanded(true)
            }
            // Row and radio both route to onOptionSelected through their listeners. Making the
            // radio unfocusable leaves the row as the single keyboard focus target.
            optionView.view.setOnClickListener(OptionClickListener(this, optionView, verificationOption))
            radioButton.setOnClickListener(OptionRadioClickListener(this, optionView, verificationOption))
            radioButton.isFocusable = false
            optionsContainer.addView(optionView.view)
            optionView
        }
        // A safe call is used because the email input exists only if some option view inflated it.
        // Otherwise the field is left unassigned.
        optionsContainer.findViewById<CookbookTextInput?>(R.id.request_to_change_email)?.let { emailField = it }
    }

    @OnState(stateClass = VerificationPickerState.ShowVerificationOptionsLoading::class)
    private fun onShowVerificationOptionsLoading() {
        resetViewState()
        mainLayout.visibility = View.VISIBLE
        // Shows the shimmer placeholder inside mainLayout. resetViewState later stops it and hides
        // it again.
        mainLayoutLoading.visibility = View.VISIBLE
        mainLayoutLoading.start()
    }

    /**
     * Hides every section, stops both loading animations and clears the option rows. The caller
     * then makes visible only the section it needs. Later view changes assume they start from this
     * blank state.
     */
    fun resetViewState() {
        loadingSpinnerContainer.visibility = View.GONE
        loadingSpinner.stopAnimating()
        mainLayout.visibility = View.GONE
        mainLayoutLoading.visibility = View.GONE
        mainLayoutLoading.stop()
        optionsContainer.removeAllViews()
        callSupportOption.visibility = View.GONE
        errorLayout.visibility = View.GONE
    }

    override fun createStore(): AutoMviPresenter<VerificationPickerAction, VerificationPickerState> {
        // The view model is filled before the presenter is constructed, so the presenter receives
        // a model that already carries the flow type, the claim state, the phone, the entry point
        // and the referrer from navArgs.
        bizViewModel.flowType = navArgs.flowType
        bizViewModel.claimState = BizClaimState(
            true,
            navArgs.businessId,
            navArgs.businessPhone,
            navArgs.businessName,
            navArgs.businessAddress
        )
        bizViewModel.businessPhone = navArgs.businessPhone
        bizViewModel.entryPoint = navArgs.entryPoint
        bizViewModel.referrer = navArgs.referrer
        return VerificationPickerPresenter(
            EventBusUtils.wrap(eventBus),
            navArgs.businessId,
            claimTracking,
            bizViewModel,
            dialogViewModel
        )
    }

    fun onOptionSelected(selectedView: VerificationOptionView, verificationOption: VerificationOption) {
        // The selected view is matched by comparing radio buttons. Every other option is unchecked
        // and collapsed, giving a single-selection group.
        for (optionView in menuOptions) {
            val isSelected = optionView.radioButton == selectedView.radioButton
            optionView.radioButton.isChecked = isSelected
            optionView.setExpanded(isSelected)
            // Outside touch mode the selected option gives up focus to its details.
            val focusable = !(isSelected && !selectedView.view.isInTouchMode)
            optionView.view.isFocusable = focusable
            if (isSelected && !focusable) {
                optionView.detailsView.requestFocus()
            }
        }
        // The action is posted after the views are updated, so the radios already reflect the
        // choice by the time the presenter reacts.
        postAction(VerificationPickerAction.OptionSelected(verificationOption))
    }

    override fun getKoin(): com.dalrolio.android.rt1.a {
        return com.dalrolio.android.st1.a.a_2.a()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.biz_onboard_fragment_verification_picker, group, false)
    }

    override fun onResume() {
        super.onResume()
        // The terms text is rebuilt on every resume, not just once per view.
        setupClickableContent()
    }

    private fun setupClickableContent() {
        // The two link labels are inserted into the sentence and then located by their text. Each
        // gets a clickable span and emphasis over the same range.
        val string = getString(R.string.biz_onboard_business_terms)
        val string2 = getString(R.string.biz_onboard_privacy_policy)
        val spannableStringBuilder = SpannableStringBuilder(
            getString(R.string.biz_onboard_by_continuing_you_agree_to_yelp_and_acknowledge_our_v2, string, string2)
        )
        SpanUtils.addClickableSpan(spannableStringBuilder, requireContext(), string, LinkClickAction(this, 2))
        SpanUtils.emphasize(spannableStringBuilder, string)
        SpanUtils.addClickableSpan(spannableStringBuilder, requireContext(), string2, FragmentLinkAction(this, 1))
        SpanUtils.emphasize(spannableStringBuilder, string2)
        // LinkMovementMethod is what lets taps reach the clickable spans. Without it the links
        // render but do nothing.
        explanation.movementMethod = LinkMovementMethod.getInstance()
        explanation.text = spannableStringBuilder
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view model writes its own fields into the same bundle the fragment saves.
        bizViewModel.saveState(outState)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        requireActivity().onBackPressedDispatcher.a(viewLifecycleOwner, object : com.dalrolio.android.h.m(true) {
            override fun handleOnBackPressed() {
                // Back presses are not handled here. They are posted as BackPressed, so the
                // presenter decides what leaving this screen does. The handler is registered with
                // viewLifecycleOwner.
                this@VerificationPickerFragment.postAction(VerificationPickerAction.BackPressed)
            }
        })
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        // The bundle is null on a first creation, so the model is restored only after the fragment
        // has been recreated.
        if (bundle != null) {
            bizViewModel.restoreState(bundle)
        }
    }
}
