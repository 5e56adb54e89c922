/*
 * Runs the screen where the user types an SMS code during a business claim, turning typed input
 * into events and presenter states into view changes. The screen's view model is built on first
 * use from the navigation arguments, the UTM parameters and two view models kept in the activity's
 * store, and createPresenter hands that view model to the presenter. A completed code is sent as
 * CodeEntered, and the clickable link in the subtitle fires ResendCodeClicked. States come back to
 * the methods marked HandleState, which toggle the loading and error views, show snackbars, mark
 * or reset the code field, open a two-button dialog, return to the verification picker or start
 * the next activity.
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
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import com.dalrolio.android.R
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.serviceslib.shared.MviViewHelper
import com.dalrolio.android.bizonboard.BizClaimFlowActivity
import com.dalrolio.android.bizonboard.verification.domain.SmsVerificationPresenter
import com.dalrolio.android.bizonboard.widgets.CodeVerificationView
import com.dalrolio.android.bizonboardcontract.SmsVerificationEvent
import com.dalrolio.android.bizonboardcontract.SmsVerificationState
import com.dalrolio.android.bizonboardnav.SmsVerificationV2FragmentArgs
import com.dalrolio.android.bm.ScrollHelper
import com.dalrolio.android.bizutils.SpannableHelper
import com.dalrolio.android.bizonboardutils.UtmParametersLoader
import com.dalrolio.android.bizonboardviewmodel.SmsVerificationViewModel
import com.dalrolio.android.verificationmethods.ClaimFlowViewModel as VerificationFlowViewModel
import com.dalrolio.android.codefocus.FocusRunnable
import com.dalrolio.android.codelayout.LayoutRunnable
import com.dalrolio.android.codereset.CodeResetRunnable
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookSpinner
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.states.StateHandler as HandleState
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.states.CommonViewState
import com.dalrolio.android.cookbook.CookbookSnackbars as ToastMaker
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import org.koin.core.component.KoinComponent
import com.dalrolio.android.model.bizclaim.enums.BizClaimStep
import com.dalrolio.android.ui.activities.bizclaim.BizClaimIntents

/**
 * The same helper passed to the superclass is also kept in mviViewHelper; by default it is a fresh
 * MviViewHelper.
 */
class SmsVerificationV2Fragment(mviView: MviViewHelper<SmsVerificationEvent, SmsVerificationState> = MviViewHelper()) : AutoMviFragment<SmsVerificationEvent, SmsVerificationState>(mviView), KoinComponent {
    private val mviViewHelper: MviViewHelper<SmsVerificationEvent, SmsVerificationState> = mviView
    /**
     * Loaded on first read and used in two places: the view model factory and the pending-approval
     * intent.
     */
    private val bizLazy: Lazy<UtmParameters> = UtmParametersLoader.lazyUtmParameters(this)
    /**
     * Holds the navigation arguments, including the phone number shown in the title. The first
     * read of value throws IllegalStateException if the fragment has no arguments.
     */
    private val phoneViewModel: NavArgsLazy<SmsVerificationV2FragmentArgs> = NavArgsLazy(SmsVerificationV2FragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * Kept in the fragment's own store, so it lives as long as this fragment does. The factory
     * runs only when the view model is first created. At that point it reads the navigation
     * arguments and UTM parameters, and calls requireActivity, which throws if the fragment is not
     * attached.
     */
    private val presenterViewModel: Lazy<SmsVerificationViewModel> = createViewModelLazy(SmsVerificationViewModel::class, { viewModelStore }, factoryProducer = {
        // The flow and dialog view models are shared with the hosting activity.
        val flowViewModel = createViewModelLazy(VerificationFlowViewModel::class, { requireActivity().viewModelStore }, factoryProducer = { requireActivity().defaultViewModelProviderFactory })
        val dialogViewModel = createViewModelLazy(TwoButtonsDialogFragment.DialogViewModel::class, { requireActivity().viewModelStore }, factoryProducer = { requireActivity().defaultViewModelProviderFactory })
        SmsVerificationViewModel.Factory(phoneViewModel.value, bizLazy.value, flowViewModel.value, dialogViewModel.value)
    })
    /**
     * All view fields are Lazy, so nothing is fetched until value is first read. That happens only
     * in onViewCreated and in the state handlers, after the layout is inflated.
     */
    private val titleView: Lazy<CookbookTextView> = lazyView(R.id.title)
    private val subtitleView: Lazy<CookbookTextView> = lazyView(R.id.subtitle)
    private val codeVerificationView: Lazy<CodeVerificationView> = lazyView(R.id.codeVerification)
    private val loadingContainer: Lazy<ConstraintLayout> = lazyView(R.id.loadingSpinnerContainer)
    private val loadingSpinner: Lazy<CookbookSpinner> = lazyView(R.id.loadingSpinner)
    private val errorView: Lazy<LinearLayout> = lazyView(R.id.error)
    private val errorSubtitleView: Lazy<CookbookTextView> = lazyView(R.id.errorSubtitle)
    private val retryButton: Lazy<CookbookButton> = lazyView(R.id.retryButton)
    private val rootLayout: Lazy<ConstraintLayout> = lazyView(R.id.sms_verification_layout)

    @SuppressLint("MissingSuperCall")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Formats the phone number from the arguments into the title. The let skips formatting
        // when no number was passed.
        titleView.value.text = getString(R.string.biz_onboard_enter_the_code_sent_to_x, phoneViewModel.value.phoneNumber?.let { ScrollHelper.formatPhoneNumber(it) })
        // Builds the subtitle as its text, then a space, then a clickable "get a new code" span.
        // Tapping the span fires ResendCodeClicked.
        val internalCharSequence = SpannableStringBuilder(getString(R.string.biz_onboard_sms_subtitle)).append(' ')
        val string = getString(R.string.biz_onboard_get_a_new_code)
        SpannableHelper.appendClickableText(internalCharSequence, requireContext(), string) {
            fireEvent(SmsVerificationEvent.ResendCodeClicked)
        }
        SpannableHelper.styleText(internalCharSequence, string)
        subtitleView.value.text = internalCharSequence
        // Without LinkMovementMethod, taps on the clickable span would not reach it, and the
        // resend link would do nothing.
        subtitleView.value.movementMethod = LinkMovementMethod.getInstance()
        // The code view calls this once the code is complete, and the whole code string is
        // forwarded as a CodeEntered event.
        getCodeVerificationView().codeCompleteListener = object : CodeVerificationView.CodeCompleteListener {
            override fun onCodeComplete(view: CodeVerificationView, code: String) {
                sendEvent(SmsVerificationEvent.CodeEntered(code))
            }
        }
        // Posts FocusRunnable on the code view's message queue, to run 100 ms later rather than
        // during onViewCreated.
        getCodeVerificationView().postDelayed(FocusRunnable(this), 100L)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false for attachToRoot because the fragment manager attaches the returned view
        // itself.
        val inflate = inflater.inflate(R.layout.biz_onboard_fragment_sms_verification_v2, container, false)
        return inflate
    }

    override fun createPresenter(): AutoMviPresenter<SmsVerificationEvent, SmsVerificationState> {
        // Reading presenterViewModel.value here is what first runs the view model factory above.
        return SmsVerificationPresenter(eventBus, presenterViewModel.value)
    }

    /**
     * The snackbar is anchored to the root layout of this screen.
     */
    fun showSnackbar(message: String) {
        ToastMaker.make(rootLayout.value, message).show()
    }

    /**
     * Hides the keyboard only while a view exists, then shows the loading overlay and starts the
     * spinner.
     */
    @HandleState(stateClass = CommonViewState.ShowLoading::class)
    private fun onLoading() {
        view?.let { ScrollHelper.hideKeyboard(it) }
        loadingContainer.value.visibility = View.VISIBLE
        loadingSpinner.value.startSpinning()
    }

    /**
     * Reverses onLoading: stops the spinner first, then removes the overlay.
     */
    @HandleState(stateClass = CommonViewState.HideLoading::class)
    private fun onLoadingComplete() {
        loadingSpinner.value.stopSpinning()
        loadingContainer.value.visibility = View.GONE
    }

    /**
     * After the snackbar, the code view is cleared and both its error and success marks are turned
     * off, so it is ready for the new code.
     */
    @HandleState(stateClass = SmsVerificationState.ShowCodeResent::class)
    private fun onShowCodeResent() {
        val string = getString(R.string.biz_onboard_code_resent_can_take_30_seconds)
        showSnackbar(string)
        val view = getCodeVerificationView()
        view.resetCode(null)
        view.setError(false)
        view.setSuccess(false)
    }

    @HandleState(stateClass = SmsVerificationState.ShowCodeSuccess::class)
    private fun onShowCodeSuccess() {
        getCodeVerificationView().setSuccess(true)
    }

    @HandleState(stateClass = SmsVerificationState.ShowInvalidCodeError::class)
    private fun onShowInvalidCodeError(state: SmsVerificationState.ShowInvalidCodeError) {
        // Uses a generic "something went wrong" text when the state carries no message.
        val message = state.message ?: getString(R.string.biz_onboard_something_went_wrong)
        getCodeVerificationView().setError(true)
        showSnackbar(message)
        val view = getCodeVerificationView()
        // Posts LayoutRunnable on the code view to run one second after the error is shown.
        view.postDelayed(LayoutRunnable(view), 1000L)
    }

    @HandleState(stateClass = SmsVerificationState.DismissSmsVerification::class)
    private fun onDismissSmsVerification() {
        // Pops everything above the verification picker. Because inclusive is false, the picker
        // itself stays on the stack.
        NavHostFragment.findNavController(this).popBackStack(R.id.verificationPicker, false)
    }

    @HandleState(stateClass = SmsVerificationState.FinishActivity::class)
    private fun onFinishActivity() {
        activity?.finish()
    }

    @HandleState(stateClass = SmsVerificationState.ShowUnrecoverableError::class)
    private fun onShowUnrecoverableError(state: SmsVerificationState.ShowUnrecoverableError) {
        // Stops any loading first so the overlay does not cover the error block. The retry button
        // is hidden, so this screen offers no retry from here.
        onLoadingComplete()
        errorView.value.visibility = View.VISIBLE
        errorSubtitleView.value.text = state.message
        retryButton.value.visibility = View.GONE
    }

    @HandleState(stateClass = SmsVerificationState.ShowVerificationSubmitRecoverableError::class)
    private fun onShowVerificationSubmitRecoverableError(state: SmsVerificationState.ShowVerificationSubmitRecoverableError) {
        getCodeVerificationView().setError(true)
        showSnackbar(state.message)
        val view = getCodeVerificationView()
        // Unlike the invalid-code case, the message is used as given, and CodeResetRunnable is
        // posted one second later.
        view.postDelayed(CodeResetRunnable(view), 1000L)
    }

    /**
     * Opens the two-button dialog with a title, the state's message and two button labels. The
     * bundle keys are read back by the dialog's navigation args class, so they have to match its
     * argument names.
     */
    @HandleState(stateClass = SmsVerificationState.ShowVerificationStartRecoverableError::class)
    private fun onShowVerificationStartRecoverableError(state: SmsVerificationState.ShowVerificationStartRecoverableError) {
        val controller = NavHostFragment.findNavController(this)
        val title = getString(R.string.biz_onboard_something_went_wrong)
        val subtitle = state.message
        val primaryButton = getString(R.string.biz_onboard_send_a_new_code)
        val secondaryButton = getString(R.string.biz_onboard_verify_using_another)
        val bundle = Bundle().apply {
            putString("title", title)
            putString("subtitle", subtitle)
        }
        bundle.putString("primaryButton", primaryButton)
        bundle.putString("secondaryButton", secondaryButton)
        controller.navigate(R.id.toTwoButtonsDialogV2, bundle)
    }

    @HandleState(stateClass = SmsVerificationState.StartPendingApproval::class)
    private fun onStartPendingApproval(state: SmsVerificationState.StartPendingApproval) {
        val requireContext = requireContext()
        val utmParameters = bizLazy.value
        // The business id from the state and the same UTM parameters used by the view model go
        // into the pending-approval intent.
        startActivity(BizClaimFlowActivity.pendingApprovalIntent(requireContext, state.businessId, utmParameters))
    }

    @HandleState(stateClass = SmsVerificationState.StartClaimSuccess::class)
    private fun onStartClaimSuccess(state: SmsVerificationState.StartClaimSuccess) {
        // Starts the claim flow at its SUCCESS step for the business id in the state.
        startActivity(BizClaimIntents.createIntent(BizClaimStep.SUCCESS, requireContext(), state.businessId))
    }

    fun getCodeVerificationView(): CodeVerificationView {
        return codeVerificationView.value
    }
}
