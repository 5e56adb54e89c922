/*
 * Shows the list of ways to verify a business claim and routes the user to the chosen verification
 * step. createPresenter first copies the navigation arguments into the activity-scoped
 * ClaimFlowViewModel and then builds VerificationPickerPresenter around it. The presenter emits
 * VerificationPickerState objects, and each @StateHandler method renders or navigates for its own
 * state class. User actions (retry, back press, choosing an option, tapping the email warning
 * link) go back to the presenter as VerificationPickerEvent values. Each time the view state is
 * restored, saved claim data is put back into the shared model before loadOptions asks the
 * presenter for the methods again.
 */
package com.dalrolio.android.bizonboard.verification.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalrolio.android.R
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.serviceslib.shared.MviViewHelper
import com.dalrolio.android.bizonboard.BizClaimFlowActivity
import com.dalrolio.android.bizonboard.claimreminders.data.BizClaimState
import com.dalrolio.android.bizonboard.verification.domain.VerificationPickerPresenter
import com.dalrolio.android.bizutils.SpannableHelper
import com.dalrolio.android.bizonboardutils.UtmParametersLoader
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookSpinner
import com.dalrolio.android.cookbook.CookbookTextInput
import com.dalrolio.android.cookbook.CookbookTextView
import org.koin.core.component.KoinComponent
import com.dalrolio.android.delayedtasks.PopBackStackRunnable
import androidx.activity.OnBackPressedCallback
import com.dalrolio.android.presentation.Presenter as MviPresenter
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.styleguide.widgets.ShimmerConstraintLayout
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.verificationcontract.VerificationPickerEvent
import com.dalrolio.android.verificationcontract.VerificationPickerState
import com.dalrolio.android.verificationmethods.ClaimFlowViewModel
import com.dalrolio.android.verificationmethods.EmailVerificationMethod
import com.dalrolio.android.verificationmethods.VerificationMethod
import com.dalrolio.android.verificationmethods.VerificationOption
import com.dalrolio.android.verificationui.BusinessTermsClickAction
import com.dalrolio.android.verificationui.LinkSpanHelper
import com.dalrolio.android.verificationui.PrivacyPolicyClickAction
import com.dalrolio.android.verificationui.SetBusinessPhoneNumberDirections
import com.dalrolio.android.verificationui.VerificationPickerArgs

/**
 * Every constructor argument has a default, so the fragment can be created with no arguments, as
 * the framework does when it recreates fragments.
 */
class VerificationPickerV2Fragment
@JvmOverloads
constructor(
    private val mviView: MviViewHelper<VerificationPickerEvent, VerificationPickerState> = MviViewHelper()
) : AutoMviFragment<VerificationPickerEvent, VerificationPickerState>(mviView), KoinComponent {

    // Read lazily from the fragment arguments, so it can only be used once arguments have been
    // set.
    private val navArgs: VerificationPickerArgs by navArgs()

    // Loaded lazily, then handed to the presenter and to every intent built through
    // BizClaimFlowActivity below.
    private val claimContext: UtmParameters by UtmParametersLoader.lazyUtmParameters(this)
    private val verificationOptions: LinearLayout by bindView(R.id.verification_options)
    // Scoped to the activity, so this fragment and the presenter share one instance that outlives
    // a rotation of this fragment's view.
    private val pickerState: ClaimFlowViewModel by activityViewModels()

    // Activity-scoped like pickerState and passed to the presenter together with it.
    private val dialogViewModel: TwoButtonsDialogFragment.DialogViewModel by activityViewModels()

    private val loadingShimmer: ShimmerConstraintLayout by bindView(R.id.mainLayoutLoading)
    private val errorSubtitle: CookbookTextView by bindView(R.id.errorSubtitle)
    private val loadingSpinnerContainer: ConstraintLayout by bindView(R.id.loadingSpinnerContainer)
    private val loadingSpinner: CookbookSpinner by bindView(R.id.loadingSpinner)
    private val mainLayout: LinearLayout by bindView(R.id.mainLayout)
    // The click listener fires RetryClicked. Only onShowRecoverableError makes the button visible;
    // onShowUnrecoverableError hides it.
    private val retryButton: CookbookButton by
        viewHelper.clickView(R.id.retryButton) { fireEvent(VerificationPickerEvent.RetryClicked) }
    // Assigned only in onShowVerificationOptions, so onEmailVerificationLoading and
    // selectMenuOption need options to have been shown at least once.
    private lateinit var menuOptions: List<VerificationOption>
    private val explanation: CookbookTextView by bindView(R.id.explanation)
    private val emailWarning: CookbookTextView by bindView(R.id.emailWarning)
    // Points at the request_to_change_email input of the checked row. It is re-pointed on every
    // rebuild and every selection, and onShowEmailError writes its error into it.
    private lateinit var emailField: CookbookTextInput

    private val errorLayout: LinearLayout by bindView(R.id.error)
    private val errorTitle: CookbookTextView by bindView(R.id.errorTitle)

    // The shared model is filled before the presenter is built, because the presenter receives
    // that same model and can read the entry point, claim state, name, claim id and source from
    // it.
    override fun createPresenter(): MviPresenter<VerificationPickerEvent> {
        pickerState.entryPoint = navArgs.entryPoint
        pickerState.claimState =
            BizClaimState(
                true,
                navArgs.businessId,
                navArgs.businessName,
                navArgs.businessAddress,
                navArgs.businessPhone
            )
        pickerState.businessName = navArgs.businessName
        pickerState.claimId = navArgs.claimId
        pickerState.claimSource = navArgs.claimSource

        return VerificationPickerPresenter(
            viewHelper.eventBus,
            navArgs.businessId,
            claimContext,
            pickerState,
            dialogViewModel
        )
    }

    // Pops back to the picker with inclusive false, so the picker stays and only the destinations
    // above it, such as the exit dialog, are removed.
    @StateHandler(stateClass = VerificationPickerState.DismissExitDialog::class)
    private fun onDismissExitDialog() {
        findNavController().popBackStack(R.id.verificationPicker, false)
    }

    // resetViews clears the old option rows and error, then only the shimmer inside the main
    // layout is shown and animated.
    @StateHandler(stateClass = VerificationPickerState.ShowVerificationOptionsLoading::class)
    private fun onShowVerificationOptionsLoading() {
        resetViews()
        mainLayout.setVisibility(View.VISIBLE)
        loadingShimmer.setVisibility(View.VISIBLE)
        loadingShimmer.start()
    }

    @StateHandler(stateClass = VerificationPickerState.ShowVerificationOptions::class)
    private fun onShowVerificationOptions(state: VerificationPickerState.ShowVerificationOptions) {
        resetViews()
        mainLayout.setVisibility(View.VISIBLE)
        verificationOptions.setVisibility(View.VISIBLE)

        val verificationMethods = state.verificationMethods
        val selectedVerificationMethod = state.selectedVerificationMethod
        menuOptions =
            verificationMethods.map { method ->
                val verificationOption =
                    VerificationOption(layoutInflater, verificationOptions, method, viewHelper.eventBus)
                verificationOption.radioButton.setChecked(method.key() == selectedVerificationMethod)
                if (verificationOption.radioButton.checked) {
                    verificationOption.setExpanded(true)
                }
                verificationOption.itemView.setOnClickListener { selectMenuOption(verificationOption, method) }
                verificationOption.radioButton.setOnClickListener { selectMenuOption(verificationOption, method) }
                verificationOptions.addView(verificationOption.itemView)
                verificationOption
            }
        // When no row is checked, the input is looked up in the whole options container instead of
        // a single row.
        emailField = (menuOptions.find { it.radioButton.checked }?.itemView ?: verificationOptions).findViewById(R.id.request_to_change_email)
    }

    @StateHandler(stateClass = VerificationPickerState.ShowRecoverableError::class)
    private fun onShowRecoverableError(state: VerificationPickerState.ShowRecoverableError) {
        resetViews()
        errorLayout.setVisibility(View.VISIBLE)
        errorTitle.setText(getString(R.string.biz_onboard_something_went_wrong))
        errorSubtitle.setVisibility(View.VISIBLE)
        errorSubtitle.setText(
            state.errorMessage ?: getString(R.string.biz_onboard_something_went_wrong)
        )
        retryButton.setVisibility(View.VISIBLE)
    }

    @StateHandler(stateClass = VerificationPickerState.ShowUnrecoverableError::class)
    private fun onShowUnrecoverableError(state: VerificationPickerState.ShowUnrecoverableError) {
        resetViews()
        errorLayout.setVisibility(View.VISIBLE)
        errorTitle.setText(getString(R.string.biz_onboard_something_went_wrong))

        errorSubtitle.setText(state.errorMessage)
        errorSubtitle.setVisibility(View.VISIBLE)
        retryButton.setVisibility(View.GONE)
    }

    @StateHandler(stateClass = VerificationPickerState.ShowFullScreenLoading::class)
    private fun onShowFullScreenLoading() {
        resetViews()
        loadingSpinnerContainer.setVisibility(View.VISIBLE)
        loadingSpinner.startSpinning()
    }

    @StateHandler(stateClass = VerificationPickerState.ShowInvalidExtensionDialog::class)
    private fun onShowInvalidExtensionDialog() {
        val action =
            SetBusinessPhoneNumberDirections(navArgs.businessId, false, true, true, true, true)
        findNavController().navigate(action)
    }

    @StateHandler(stateClass = VerificationPickerState.ShowInvalidPhoneNumberDialog::class)
    private fun onShowInvalidPhoneNumberDialog() {
        // The phone number dialog already open (restored with the picker after a rotation) stays the only one.
        if (findNavController().currentDestination?.id == R.id.updatePhoneNumberDialog) return
        val action =
            SetBusinessPhoneNumberDirections(navArgs.businessId, true, false, true, true, true)
        findNavController().navigate(action)
    }

    @StateHandler(stateClass = VerificationPickerState.ShowPhoneNumberChangeDialog::class)
    private fun onShowPhoneNumberChangeDialog() {
        val action =
            SetBusinessPhoneNumberDirections(navArgs.businessId, false, false, true, true, true)
        findNavController().navigate(action)
    }

    @StateHandler(stateClass = VerificationPickerState.ShowUpdateExtensionDialog::class)
    private fun onShowUpdateExtensionDialog() {
        val action =
            SetBusinessPhoneNumberDirections(navArgs.businessId, false, false, true, false, true)
        findNavController().navigate(action)
    }

    @StateHandler(stateClass = VerificationPickerState.NavigateToSetBusinessPhoneNumber::class)
    private fun onNavigateToSetBusinessPhoneNumber(state: VerificationPickerState.NavigateToSetBusinessPhoneNumber) {
        pickerState.businessName = state.businessName
        findNavController()
            .navigate(
                R.id.toSetBusinessPhoneNumberV2,
                Bundle().apply {
                    putString("businessId", state.businessId)
                    putBoolean("isInvalidPhoneNumber", false)
                    putBoolean("isInvalidPhoneExtension", false)
                    putBoolean("isUpdate", false)
                    putBoolean("isPhoneNumberEditable", true)
                    putBoolean("isEditPhone", false)
                },
            )
    }

    @StateHandler(stateClass = VerificationPickerState.ShowEmailError::class)
    private fun onShowEmailError(state: VerificationPickerState.ShowEmailError) {
        loadingSpinnerContainer.setVisibility(View.GONE)
        loadingSpinner.stopSpinning()
        mainLayout.setVisibility(View.VISIBLE)
        verificationOptions.setVisibility(View.VISIBLE)
        emailField.showError(
            state.errorMessage
                ?: getString(
                    R.string.biz_onboard_email_domain_does_not_match,
                    state.emailDomain
                )
        )
        emailField.showError()
    }

    @StateHandler(stateClass = VerificationPickerState.EmailVerificationLoading::class)
    private fun onEmailVerificationLoading(state: VerificationPickerState.EmailVerificationLoading) {
        // Does nothing if no option row is checked, because of the safe calls.
        val emailVerificationMenuItem = menuOptions.find { it.radioButton.checked }
        emailVerificationMenuItem?.actionButton?.setLoading(state.isLoading)
    }

    @StateHandler(stateClass = VerificationPickerState.NavigateToCheckYourEmail::class)
    private fun onNavigateToCheckYourEmail(state: VerificationPickerState.NavigateToCheckYourEmail) {
        startActivity(
            BizClaimFlowActivity.createEmailVerificationIntent(
                requireContext(),
                state.requestId,
                state.businessName,
                state.businessId,
                null,
                claimContext,
            )
        )
    }

    @StateHandler(stateClass = VerificationPickerState.ShowExitDialog::class)
    private fun onShowExitDialog() {
        val title = getString(R.string.biz_onboard_do_you_really_want_to_stop_claiming_this_business)
        val subtitle = getString(R.string.biz_onboard_you_will_lose_all_your_progress_are_you_really_sure)
        val primaryButton = getString(R.string.biz_onboard_no_continue_claiming)
        val secondaryButton = getString(R.string.biz_onboard_yes_stop_claiming_now)
        val bundle =
            Bundle().apply {
                putString("title", title)
                putString("subtitle", subtitle)
                putString("primaryButton", primaryButton)
                putString("secondaryButton", secondaryButton)
            }
        findNavController().navigate(R.id.toTwoButtonsDialogV2, bundle)
    }

    @StateHandler(stateClass = VerificationPickerState.NavigateToCheckYourInbox::class)
    private fun onNavigateToCheckYourInbox(state: VerificationPickerState.NavigateToCheckYourInbox) {
        startActivity(
            BizClaimFlowActivity.createEmailVerificationIntent(
                requireContext(),
                state.requestId,
                state.businessName,
                state.businessId,
                state.phoneNumber,
                claimContext,
            )
        )
    }

    @StateHandler(stateClass = VerificationPickerState.NavigateToCallVerification::class)
    private fun onNavigateToCallVerification(state: VerificationPickerState.NavigateToCallVerification) {
        findNavController()
            .navigate(
                R.id.toCallVerificationV2,
                Bundle().apply {
                    putString("businessId", navArgs.businessId)
                    putString("claimId", state.claimId)
                    putString("localizedPhone", state.localizedPhone)
                    putString("dialablePhone", state.dialablePhone)
                    putString("phoneExtension", state.phoneExtension)
                    putBoolean("isMobilePhone", state.isMobilePhone)
                },
            )
    }

    @StateHandler(stateClass = VerificationPickerState.NavigateToSmsVerification::class)
    private fun onNavigateToSmsVerification(state: VerificationPickerState.NavigateToSmsVerification) {
        findNavController()
            .navigate(
                R.id.toSmsVerificationV2,
                Bundle().apply {
                    putString("businessId", navArgs.businessId)
                    putString("claimId", state.claimId)
                    putString("localizedPhone", state.localizedPhone)
                    putString("dialablePhone", state.dialablePhone)
                },
            )
    }

    @StateHandler(stateClass = VerificationPickerState.NavigateToAutomaticVerification::class)
    private fun onNavigateToAutomaticVerification(state: VerificationPickerState.NavigateToAutomaticVerification) {
        startActivity(
            BizClaimFlowActivity.createAutomaticVerificationIntent(
                requireContext(),
                state.claimId,
                state.businessId,
                state.businessName,
                state.verificationType,
                claimContext,
            )
        )
    }

    @StateHandler(stateClass = VerificationPickerState.PopBackStack::class)
    private fun onPopBackStack() {
        // Pops the back stack half a second later.
        view?.postDelayed(PopBackStackRunnable(this), 500)
    }

    @StateHandler(stateClass = VerificationPickerState.ShowClaimEmailWarning::class)
    private fun onShowClaimEmailWarning(state: VerificationPickerState.ShowClaimEmailWarning) {
        LinkSpanHelper.setLinkText(emailWarning, state.warningText, state.linkText) {
            fireEvent(VerificationPickerEvent.ClaimEmailWarningClicked)
        }
    }

    @StateHandler(stateClass = VerificationPickerState.FinishActivity::class)
    private fun onFinishActivityState() {
        activity?.finish()
    }

    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(
            R.layout.biz_onboard_fragment_verification_picker_v2,
            container,
            false
        )

    // Rebuilt on every resume. Each term is first made clickable and then styled, and
    // LinkMovementMethod is needed so that taps on those clickable spans reach their click
    // actions.
    override fun onResume() {
        super.onResume()
        val businessTerms = getString(R.string.biz_onboard_business_terms)
        val privacyPolicy = getString(R.string.biz_onboard_privacy_policy)

        val description =
            SpannableStringBuilder(
                getString(
                    R.string.biz_onboard_by_continuing_you_agree_to_yelp_and_acknowledge_our_v2,
                    businessTerms,
                    privacyPolicy,
                )
            )

        description
            .also {
                SpannableHelper.makeClickable(
                    it,
                    requireContext(),
                    businessTerms,
                    BusinessTermsClickAction(this)
                )
            }
            .also { SpannableHelper.styleLink(it, businessTerms) }
            .also {
                SpannableHelper.makeClickable(
                    it,
                    requireContext(),
                    privacyPolicy,
                    PrivacyPolicyClickAction(this)
                )
            }
            .also { SpannableHelper.styleLink(it, privacyPolicy) }
        explanation.movementMethod = LinkMovementMethod.getInstance()
        explanation.text = description
    }

    // Claim data in the shared model is written into the same bundle that onViewStateRestored
    // later passes to restoreState.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pickerState.saveState(outState)
    }

    @SuppressLint("MissingSuperCall")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        fireEvent(VerificationPickerEvent.BackPressed)
                    }
                },
            )
    }

    // Restoring comes before loadOptions, so the presenter loads with the saved claim data. The
    // cast holds as long as presenter is the object returned by createPresenter.
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.also { pickerState.restoreState(it) }
        // Each view created (the first, or one rebuilt when the owner comes back from a step) shows the methods loaded anew.
        (presenter as VerificationPickerPresenter).loadOptions()
    }

    // Hides every section and drops all option rows. Retry and the error subtitle are left alone,
    // so each error handler sets them itself.
    private fun resetViews() {
        loadingSpinnerContainer.setVisibility(View.GONE)
        loadingSpinner.stopSpinning()
        mainLayout.setVisibility(View.GONE)
        loadingShimmer.setVisibility(View.GONE)
        loadingShimmer.stop()
        verificationOptions.removeAllViews()
        errorLayout.setVisibility(View.GONE)
    }

    // Exactly one row ends up checked and expanded: the row whose radio button is the tapped one.
    // For example, with three rows, tapping the second unchecks and collapses the first and third.
    // emailField is then re-pointed to that row before the presenter hears of the choice.
    private fun selectMenuOption(option: VerificationOption, method: VerificationMethod) {
        menuOptions.forEach {
            it.radioButton.setChecked(it.radioButton == option.radioButton)
            it.setExpanded(it.radioButton == option.radioButton)
        }
        emailField = option.itemView.findViewById(R.id.request_to_change_email)
        sendEvent(VerificationPickerEvent.VerificationMethodSelected(method))
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
