/*
 * Drives the phone-call verification screen of a business claim flow: it shows the number being
 * called and the received code, and turns presenter states into view changes, navigation or new
 * activities. The presenter is built on CallVerificationViewModel and emits CallVerificationState
 * values. Each annotated private handler reacts to one state class, and most of them first call
 * hideLoadingViews so that only one panel shows at a time. The view model factory pulls shared
 * view models from the parent fragment and the host activity, so this fragment has to be hosted
 * inside a parent fragment. Taps on the subtitle link go back to the presenter as a LinkClick
 * action through fireEvent.
 */
package com.dalrolio.android.bizonboard.verification.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.dalrolio.android.R
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.serviceslib.shared.MviViewHelper
import com.dalrolio.android.bizonboard.BizClaimFlowActivity
import com.dalrolio.android.bizonboard.verification.domain.CallVerificationPresenter
import com.dalrolio.android.bizonboard.widgets.CodeVerificationView
import com.dalrolio.android.bizonboardargs.VerificationArgs
import com.dalrolio.android.bizonboardutils.appendClickableText
import com.dalrolio.android.bizonboardutils.applyTextStyle
import com.dalrolio.android.bm.ScrollHelper.formatPhoneNumber
import com.dalrolio.android.bizonboardutils.UtmParametersLoader.lazyUtmParameters
import com.dalrolio.android.verificationmethods.ClaimFlowViewModel as BizOnboardingViewModel
import com.dalrolio.android.bizonboardviewmodels.CallVerificationViewModel
import com.dalrolio.android.bizonboardviewmodels.PageViewModel
import com.dalrolio.android.callverification.CallVerificationAction
import com.dalrolio.android.callverification.CallVerificationState
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookSpinner
import com.dalrolio.android.cookbook.CookbookTextView
import org.koin.core.component.KoinComponent
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.model.bizclaim.enums.BizClaimStep
import com.dalrolio.android.ui.activities.bizclaim.BizClaimIntents

/**
 * The helper is created by default and handed to the AutoMviFragment superclass, which uses it to
 * connect actions and states between this view and the presenter.
 */
class CallVerificationV2Fragment(
    private val mviViewHelper: MviViewHelper<CallVerificationAction, CallVerificationState> = MviViewHelper(),
) : AutoMviFragment<CallVerificationAction, CallVerificationState>(mviViewHelper), KoinComponent {

    private val titleView: CookbookTextView by bindView(R.id.title)
    private val subtitleView: CookbookTextView by bindView(R.id.subtitle)
    private val callVerificationContent: ConstraintLayout by bindView(R.id.callVerificationContent)
    private val errorSubtitleView: CookbookTextView by bindView(R.id.errorSubtitle)

    private val codeView: CodeVerificationView by bindView(R.id.code)

    private val loadingSpinnerContainer: ConstraintLayout by bindView(R.id.loadingSpinnerContainer)
    private val loadingSpinner: CookbookSpinner by bindView(R.id.loadingSpinner)
    private val retryButton: CookbookButton by bindView(R.id.retryButton)
    private val errorView: View by bindView(R.id.error)
    /**
     * These UTM parameters are used twice: they are passed into the view model factory, and they
     * are attached to the pending-approval intent.
     */
    private val businessArguments: UtmParameters by lazyUtmParameters(this)

    private val args: VerificationArgs by navArgs()
    /**
     * The factory lambda runs only when the view model is first created. VerificationArgs come
     * from the navigation arguments, so they must be present by then.
     */
    private val callVerificationViewModel: CallVerificationViewModel by viewModels {
        // Shared view models are resolved each time the factory is requested
        val pageViewModel: PageViewModel by viewModels(
            ownerProducer = { requireParentFragment() },
            factoryProducer = { requireParentFragment().defaultViewModelProviderFactory }
        )
        // Activity-scoped, so every fragment of the host activity that asks for this type gets the
        // same instance.
        val onboardingViewModel: BizOnboardingViewModel by activityViewModels()
        // Also activity-scoped. The same instance can be reached by other fragments of this
        // activity, such as the dialog opened from the recoverable-error handler.
        val twoButtonsArgs: TwoButtonsDialogFragment.DialogViewModel by activityViewModels()
        CallVerificationViewModel.Factory(
            args,
            businessArguments,
            pageViewModel,
            onboardingViewModel,
            twoButtonsArgs
        )
    }

    /**
     * Reading callVerificationViewModel here triggers the lazy factory. Because of that,
     * requireParentFragment throws if this fragment has no parent at this point.
     */
    override fun createPresenter(): AutoMviPresenter<CallVerificationAction, CallVerificationState> = CallVerificationPresenter(
        eventBus,
        callVerificationViewModel
    )

    // region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.biz_onboard_fragment_call_verification_v2, container, false)

    @SuppressLint("MissingSuperCall")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The phone number comes from the navigation args and is formatted before it is placed
        // into the title string.
        titleView.text = getString(R.string.biz_onboard_ring_ring_were_calling_you_at, formatPhoneNumber(args.phoneNumber))
        val clickableText = getString(R.string.biz_onboard_new_call)
        // The subtitle is built in order: the prompt, a space, then the "new call" text. That last
        // part is made clickable and styled, and tapping it fires LinkClick.
        subtitleView.text = SpannableStringBuilder(getString(R.string.biz_onboard_when_asked_please_enter_the_code))
            .append(' ')
            .apply {
                appendClickableText(requireContext(), clickableText) { fireEvent(CallVerificationAction.LinkClick) }
                applyTextStyle(clickableText)
            }
        // A ClickableSpan in a TextView only receives taps when LinkMovementMethod is set. Without
        // this line the "new call" link would not respond.
        subtitleView.movementMethod = LinkMovementMethod.getInstance()
    }
    // endregion

    // region State handlers
    @Suppress("unused")
    @StateHandler(stateClass = CallVerificationState.Loading::class)
    private fun onLoading() {
        // Every panel is cleared first, so the spinner is the only thing visible while loading.
        hideLoadingViews()
        loadingSpinnerContainer.visibility = View.VISIBLE
        loadingSpinner.start()
    }

    @Suppress("unused")
    @StateHandler(stateClass = CallVerificationState.LoadingComplete::class)
    private fun onLoadingComplete() {
        // This only clears the panels, so nothing is shown until the next state arrives.
        hideLoadingViews()
    }

    @Suppress("unused")
    @StateHandler(stateClass = CallVerificationState.ShowPinCode::class)
    private fun onShowPinCode(state: CallVerificationState.ShowPinCode) {
        // The code from the state is shown in the content panel, and the spinner and error view
        // are hidden.
        hideLoadingViews()
        callVerificationContent.visibility = View.VISIBLE
        codeView.setCode(state.code)
    }

    @Suppress("unused")
    @StateHandler(stateClass = CallVerificationState.ShowVerificationRecoverableError::class)
    private fun onShowVerificationRecoverableError(state: CallVerificationState.ShowVerificationRecoverableError) {
        // This handler does not call hideLoadingViews, so whatever panel is showing stays visible
        // under the dialog. The bundle keys have to match the argument names that the
        // toTwoButtonsDialogV2 destination reads.
        NavHostFragment.findNavController(this).navigate(
            R.id.toTwoButtonsDialogV2,
            bundleOf(
                "title" to getString(R.string.biz_onboard_something_went_wrong),
                "subtitle" to state.subtitle,
                "primaryButton" to getString(R.string.biz_onboard_call_me_again),
                "secondaryButton" to getString(R.string.biz_onboard_verify_using_another)
            )
        )
    }

    @Suppress("unused")
    @StateHandler(stateClass = CallVerificationState.ShowUnrecoverableError::class)
    private fun onShowUnrecoverableError(state: CallVerificationState.ShowUnrecoverableError) {
        // The retry button is hidden here, so the user cannot retry from this screen and only sees
        // the message.
        hideLoadingViews()
        errorView.visibility = View.VISIBLE
        errorSubtitleView.text = state.message
        retryButton.visibility = View.GONE
    }

    @Suppress("unused")
    @StateHandler(stateClass = CallVerificationState.DismissPhoneVerification::class)
    private fun onDismissPhoneVerification() {
        // Passing false keeps the verificationPicker destination on the back stack. Everything
        // above it is popped, which returns the user to the picker.
        NavHostFragment.findNavController(this).popBackStack(R.id.verificationPicker, false)
    }

    @Suppress("unused")
    @StateHandler(stateClass = CallVerificationState.StartPendingApproval::class)
    private fun onStartPendingApproval(state: CallVerificationState.StartPendingApproval) {
        // The UTM parameters are forwarded with the business id so the pending-approval screen
        // receives them as well.
        startActivity(BizClaimFlowActivity.pendingApprovalIntent(requireContext(), state.businessId, businessArguments))
    }

    @Suppress("unused")
    @StateHandler(stateClass = CallVerificationState.StartClaimSuccess::class)
    private fun onStartClaimSuccess(state: CallVerificationState.StartClaimSuccess) {
        // This opens the claim flow at its SUCCESS step for the verified business.
        startActivity(BizClaimIntents.createIntent(BizClaimStep.SUCCESS, requireContext(), state.businessId))
    }

    @Suppress("unused")
    @StateHandler(stateClass = CallVerificationState.PopBackStack::class)
    private fun onPopBackStack() {
        // This pops only the top destination, unlike the handler above, which pops back to the
        // picker.
        NavHostFragment.findNavController(this).popBackStack()
    }

    @Suppress("unused")
    @StateHandler(stateClass = CallVerificationState.FinishActivity::class)
    private fun onFinishActivity() {
        // If the fragment is no longer attached, activity is null and nothing happens.
        activity?.finish()
    }
    // endregion

    // region Helpers
    fun hideLoadingViews() {
        // This stops the spinner and sets the spinner container, the content and the error views
        // to GONE. The state handlers call it before showing their own panel.
        loadingSpinner.stop()
        loadingSpinnerContainer.visibility = View.GONE
        loadingSpinnerContainer.visibility = View.GONE
        callVerificationContent.visibility = View.GONE
        errorView.visibility = View.GONE
    }
}
// endregion
