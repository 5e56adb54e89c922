/*
 * Shows the screen reached from an email verification deep link and turns each presenter state
 * into a view change, a dialog or a new activity. The presenter is built from the navigation
 * arguments and an activity-scoped dialog view model, both wrapped in an
 * EmailVerificationViewModel. Once onViewCreated binds the view helper to the lifecycle and the
 * state stream, each emitted state is routed to the method annotated with its class. Loading and
 * the two error states only toggle visibility, ClaimAlreadyStarted opens a two-button dialog, and
 * the remaining states finish the activity or start BizClaimFlowActivity.
 */
package com.dalrolio.android.bizonboard.verification.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs

import com.dalrolio.android.R
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.serviceslib.shared.MviViewHelper
import com.dalrolio.android.bizonboard.BizClaimFlowActivity
import com.dalrolio.android.bizonboard.verification.domain.EmailVerificationDeepLinkPresenter
import com.dalrolio.android.bizonboardargs.EmailVerificationDeepLinkV2FragmentArgs
import com.dalrolio.android.states.CommonViewState as CommonState
import com.dalrolio.android.bizonboardcontract.EmailVerificationDeepLinkEvent
import com.dalrolio.android.bizonboardcontract.EmailVerificationDeepLinkState
import com.dalrolio.android.bizonboardmodel.EmailVerificationViewModel
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.states.StateHandler

import org.koin.core.component.KoinComponent

class EmailVerificationDeepLinkV2Fragment(
    private val mviView: MviViewHelper<EmailVerificationDeepLinkEvent, EmailVerificationDeepLinkState> = MviViewHelper()
) : AutoMviFragment<EmailVerificationDeepLinkEvent, EmailVerificationDeepLinkState>(mviView), KoinComponent {

    /**
     * Holds the parsed navigation arguments, not a ViewModel; they are passed unchanged into the
     * EmailVerificationViewModel factory below.
     */
    private val deepLinkViewModel by navArgs<EmailVerificationDeepLinkV2FragmentArgs>()

    // Built from the navigation args and the dialog view model shared with the activity
    private val claimViewModel: EmailVerificationViewModel by viewModels {
        // Resolved with activity scope, so this fragment shares one instance with any other
        // fragment of the same activity that asks for this class.
        val dialogViewModel by activityViewModels<TwoButtonsDialogFragment.DialogViewModel>()
        // The factory ignores modelClass and always builds an EmailVerificationViewModel, so it is
        // only correct for the single viewModels request it is attached to.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                EmailVerificationViewModel(deepLinkViewModel, dialogViewModel) as T
        }
    }

    private val errorView: LinearLayout by viewBinding(R.id.error)

    private val errorSubtitleView: CookbookTextView by viewBinding(R.id.errorSubtitle)

    /**
     * The block passed here sends RetryClicked; it is the only place in this fragment that emits
     * that event.
     */
    private val retryButton: CookbookButton by viewBinding(R.id.retryButton) {
        send(EmailVerificationDeepLinkEvent.RetryClicked)
    }

    private val mainContent: ConstraintLayout by viewBinding(R.id.mainContent)

    /**
     * Reading claimViewModel here is its first use, which is what runs the factory above and
     * builds the view model.
     */
    override fun createPresenter() = EmailVerificationDeepLinkPresenter(eventBus, claimViewModel)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?): View {
        return inflater.inflate(R.layout.biz_onboard_fragment_email_verification_deep_link_v2, parent, false)
    }

    @SuppressLint("MissingSuperCall")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view is attached before bind, so the state handlers below see inflated views when
        // the first state arrives.
        mviView.attachView(view)
        mviView.bind(lifecycle, stateObservable())
    }

    @StateHandler(stateClass = CommonState.Loading::class)
    private fun onLoading() {
        mainContent.isVisible = true
        errorView.isVisible = false
    }

    /**
     * Differs from the unrecoverable case only in showing the retry button, whose block sends
     * RetryClicked.
     */
    @StateHandler(stateClass = EmailVerificationDeepLinkState.RecoverableError::class)
    private fun onDisplayRecoverableError(state: EmailVerificationDeepLinkState.RecoverableError) {
        mainContent.isVisible = false
        errorView.isVisible = true
        errorSubtitleView.text = state.message
        retryButton.isVisible = true
    }

    @StateHandler(stateClass = EmailVerificationDeepLinkState.UnrecoverableError::class)
    private fun onDisplayUnrecoverableError(state: EmailVerificationDeepLinkState.UnrecoverableError) {
        mainContent.isVisible = false
        errorView.isVisible = true
        errorSubtitleView.text = state.message
        retryButton.isVisible = false
    }

    @StateHandler(stateClass = EmailVerificationDeepLinkState.ClaimAlreadyStarted::class)
    private fun onDisplayClaimAlreadyStartedDialog(state: EmailVerificationDeepLinkState.ClaimAlreadyStarted) {
        // The dialog labels are fixed strings; only the subtitle comes from the state.
        with(NavHostFragment.findNavController(this)) {
            val title = getString(R.string.biz_onboard_are_you_sure_you_are_using_the_right_account)
            val primaryButton = getString(R.string.biz_onboard_log_in_with_another_account)
            val secondaryButton = getString(R.string.biz_onboard_start_over_with_this_account)
            navigate(
                R.id.toTwoButtonsDialogV2,
                Bundle().apply {
                    // These bundle keys must match the argument names declared by the
                    // toTwoButtonsDialogV2 destination, or the dialog will not receive the values.
                    putString("title", title)
                    putString("subtitle", state.subtitle)
                    putString("primaryButton", primaryButton)
                    putString("secondaryButton", secondaryButton)
                }
            )
        }
    }

    @StateHandler(stateClass = EmailVerificationDeepLinkState.FinishActivity::class)
    private fun onFinishActivity() {
        // If the fragment is no longer attached, activity is null and this does nothing.
        activity?.finish()
    }

    @StateHandler(stateClass = EmailVerificationDeepLinkState.StartDeepLinkLogIn::class)
    private fun onStartDeepLinkLogIn(state: EmailVerificationDeepLinkState.StartDeepLinkLogIn) {
        // Builds a claim-start intent from the state's business id, phone, extension and UTM
        // parameters, then passes it as the last argument of the outer createIntent call; both
        // intents carry the same UTM parameters.
        startActivity(BizClaimFlowActivity.createIntent(requireContext(), null, null, false, state.utmParameters, BizClaimFlowActivity.createClaimStartIntent(requireContext(), state.businessId, state.localizedPhone, state.extension, state.utmParameters)))
    }

    @StateHandler(stateClass = EmailVerificationDeepLinkState.StartVerificationOptions::class)
    private fun onStartVerificationOptions(state: EmailVerificationDeepLinkState.StartVerificationOptions) {
        startActivity(BizClaimFlowActivity.createIntentForBusiness(requireContext(), state.businessId, true, utmParameters = state.utmParameters))
    }
}
