/*
 * Runs the "check your email" step of the business claim flow as an MVI screen: taps on the
 * continue button, the change link and the resend link become actions for a presenter, which is
 * built from the fragment's event bus and view model. Each method marked with LoadedState draws
 * one state. The full-screen states call hideAllContent first and then turn on a single region:
 * the main content, the loading spinner or the error layout. The message states only show a
 * snackbar and leave the layout as it is. StartNextStep stores the fetched verification status,
 * opens the next step's activity and finishes this one.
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
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.cookbook.CookbookSnackbars as ToastMaker
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.serviceslib.shared.MviViewHelper
import com.dalrolio.android.states.StateHandler as LoadedState
import com.dalrolio.android.presentation.Presenter as MviPresenter
import com.dalrolio.android.states.CommonViewState
import com.dalrolio.android.bizonboard.BizClaimFlowActivity
import com.dalrolio.android.bizonboard.verification.domain.CheckYourEmailPresenter
import com.dalrolio.android.model.bizclaim.enums.BizClaimStep
import com.dalrolio.android.smsverification.VerificationStatusProvider
import com.dalrolio.android.smsverification.VerificationStatusStore
import com.dalrolio.android.ui.activities.bizclaim.BizClaimIntents
import com.dalrolio.android.bizclaim.CheckYourEmailEvent as CheckYourEmailV2Action
import com.dalrolio.android.bizonboardmvi.CheckYourEmailV2State
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.bizutils.SpannableHelper
import com.dalrolio.android.bizonboardutils.UtmParametersLoader
import com.dalrolio.android.bizonboardverification.CheckYourEmailArgs
import com.dalrolio.android.bizonboardverification.ResendEmailListener
import com.dalrolio.android.bizonboardviewmodel.CheckYourEmailViewModel
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookSpinner
import com.dalrolio.android.cookbook.CookbookTextView
import org.koin.core.component.KoinComponent

/**
 * The same helper instance goes to the base class and is kept here, so that onViewCreated can
 * attach it to the inflated view and bind it to the state stream.
 */
class CheckYourEmailV2Fragment(
    private val mviView: MviViewHelper<CheckYourEmailV2Action, CheckYourEmailV2State> = MviViewHelper()
) : AutoMviFragment<CheckYourEmailV2Action, CheckYourEmailV2State>(mviView), KoinComponent {

    /**
     * Loaded lazily on first access, which is when the view model factory first runs.
     */
    private val appDependencies: UtmParameters by UtmParametersLoader.lazyUtmParameters(this)
    private val emailViewModel by navArgs<CheckYourEmailArgs>()

    /**
     * Built through a factory because the view model needs the navigation arguments and the UTM
     * parameters; the viewModels delegate ties its lifetime to this fragment.
     */
    private val viewModel: CheckYourEmailViewModel by viewModels {
        CheckYourEmailViewModel.Factory(emailViewModel, appDependencies)
    }

    private val resendTextView: CookbookTextView by bindView(R.id.resendText)
    private val emailAddressTextView: CookbookTextView by bindView(R.id.emailAddressText)
    val mainContentLayout: ConstraintLayout by bindView(R.id.mainContent)
    private val loadingSpinnerContainer: ConstraintLayout by bindView(R.id.loadingSpinnerContainer)
    private val loadingSpinner: CookbookSpinner by bindView(R.id.loadingSpinner)
    val checkEmailErrorLayout: LinearLayout by bindView(R.id.checkEmailError)
    val errorSubtitleView: CookbookTextView by bindView(R.id.errorSubtitle)
    private val retryButton: CookbookButton by bindView(R.id.retryButton)

    /**
     * The property is never read; only its click handler matters, which sends ContinueClicked to
     * the presenter.
     */
    @Suppress("unused")
    private val checkEmailContinueButton: View by bindClickableView(R.id.checkEmailContinue) {
        sendAction(CheckYourEmailV2Action.ContinueClicked)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.biz_onboard_fragment_check_your_email_v2, container, false)
    }

    @SuppressLint("MissingSuperCall")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attaching the view and binding it to the lifecycle is what routes emitted states to the
        // LoadedState handlers below.
        mviView.attachView(view)
        mviView.bindLifecycle(lifecycle, stateObservable())

        val context = view.context
        // The link phrase is put into the full sentence as a format argument, and then found again
        // by its text so that only that phrase becomes clickable and styled.
        val sampleText = getString(R.string.biz_onboard_get_a_new_email)
        val textWithLink = getString(R.string.biz_onboard_email_can_take_up_to, sampleText)
        val spannableResendString = SpannableStringBuilder(textWithLink)
        SpannableHelper.makeClickable(spannableResendString, context, sampleText, ResendEmailListener(this))
        SpannableHelper.styleText(spannableResendString, sampleText)
        resendTextView.text = spannableResendString
        // Clickable spans take no taps unless the TextView uses a link movement method.
        resendTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun createPresenter(): MviPresenter<CheckYourEmailV2Action> =
        CheckYourEmailPresenter(viewDelegate.eventBus, viewModel)

    @LoadedState(stateClass = CheckYourEmailV2State.FinishActivity::class)
    private fun onFinishActivityState() {
        activity?.finish()
    }

    @LoadedState(stateClass = CheckYourEmailV2State.StartNextStep::class)
    private fun onStartNextStep(state: CheckYourEmailV2State.StartNextStep) {
        // The business id may be null. In that case no status is fetched or saved, but the next
        // step still starts and gets a null id.
        val businessId = requireActivity().intent.getStringExtra(BizClaimFlowActivity.EXTRA_BUSINESS_ID)
        // The step name is matched without regard to case, so "success" selects
        // BizClaimStep.SUCCESS. If no value matches, no activity starts, but this one still
        // finishes.
        BizClaimStep.values().firstOrNull { it.name.equals(state.nextStep, ignoreCase = true) }?.let {
            // Each step opens on the claim kept for the business: verified for the steps of the success screen, which
            // offers buying ads after a claim.
            if (businessId != null) {
                // blockingGet waits on the calling thread until the status is fetched.
                val status = VerificationStatusProvider().fetchVerificationStatus(businessId).blockingGet()
                if (it in setOf(BizClaimStep.SUCCESS, BizClaimStep.BUY_ADS, BizClaimStep.BUY_ADS_CHAOS)) VerificationStatusStore().saveVerification(businessId, status)
                else AppData.instance().claimStateStore.saveClaimState(status.claimState)
            }
            startActivity(BizClaimIntents.createIntent(it, requireContext(), businessId))
        }
        // Runs whether or not a next step was started, so this screen never stays open after
        // StartNextStep.
        activity?.finish()
    }

    @LoadedState(stateClass = CommonViewState.Loading::class)
    private fun onLoading() {
        // Resets every region, then shows the main content with the spinner container on top of
        // it.
        hideAllContent()
        mainContentLayout.visibility = View.VISIBLE
        loadingSpinnerContainer.visibility = View.VISIBLE
        loadingSpinner.start()
    }

    @LoadedState(stateClass = CheckYourEmailV2State.ShowCheckYourEmail::class)
    private fun onShowCheckYourEmail() {
        hideAllContent()
        mainContentLayout.visibility = View.VISIBLE
    }

    @LoadedState(stateClass = CheckYourEmailV2State.ShowEmail::class)
    private fun onShowEmail(state: CheckYourEmailV2State.ShowEmail) {
        // Shows the email sentence; its text changes with showChangeLink.
        hideAllContent()
        val email = emailViewModel.email
        val checkEmailText =
            getString(R.string.biz_onboard_yelp_sent_an_email_to_x, email)

        val clickOnTheLinkText = getString(R.string.biz_onboard_click_on_the_link)
        // With showChangeLink true the text is "<sent to email> <change> <click the link>"; with
        // it false the change phrase is left out. The spans are later placed by searching for
        // these same strings.
        val fullText = if (state.showChangeLink) {
            val changeText = getString(R.string.biz_onboard_change_v2)
            "$checkEmailText $changeText $clickOnTheLinkText"
        } else {
            "$checkEmailText $clickOnTheLinkText"
        }
        val spannableString = SpannableStringBuilder(fullText)

        if (state.showChangeLink) {
            // The change phrase is read again so that the span search uses the same string that
            // was inserted above.
            val changeText = getString(R.string.biz_onboard_change_v2)
            SpannableHelper.styleText(spannableString, changeText)
            SpannableHelper.makeClickable(spannableString, requireContext(), changeText) {
                sendAction(CheckYourEmailV2Action.ChangeEmailSelected)
            }
        }

        // The email comes from the navigation arguments and is found inside the built text, so it
        // is styled and coloured grey wherever it appears in the sentence.
        SpannableHelper.styleText(spannableString, email)
        SpannableHelper.addColorSpan(spannableString, requireContext(), email, R.color.GreyText)

        emailAddressTextView.text = spannableString
        emailAddressTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    @LoadedState(stateClass = CheckYourEmailV2State.EmailResentMessage::class)
    private fun onShowEmailResentMessage() {
        // Snackbar-only states do not call hideAllContent, so whatever screen is showing stays
        // visible under the message.
        val message = getString(R.string.biz_onboard_email_resent_check_spam_folder)
        showSnackbar(message)
    }

    @LoadedState(stateClass = CheckYourEmailV2State.NotYetVerifiedMessage::class)
    private fun onShowNotYetVerifiedMessage() {
        val message = getString(R.string.biz_onboard_your_account_is_not_verified_yet)
        showSnackbar(message)
    }

    @LoadedState(stateClass = CheckYourEmailV2State.RecoverableError::class)
    private fun onShowRecoverableError(state: CheckYourEmailV2State.RecoverableError) {
        // A recoverable error puts the main content back and shows the error message as a snackbar
        // instead of the error layout.
        hideAllContent()
        onShowCheckYourEmail()
        showSnackbar(state.message)
    }

    @LoadedState(stateClass = CheckYourEmailV2State.SomethingWentWrong::class)
    private fun onShowSomethingWentWrong() {
        // Shows the generic error layout with no subtitle; the retry button stays hidden here and
        // in UnrecoverableError.
        hideAllContent()
        checkEmailErrorLayout.visibility = View.VISIBLE
        errorSubtitleView.visibility = View.GONE
        retryButton.visibility = View.GONE
    }

    @LoadedState(stateClass = CheckYourEmailV2State.UnrecoverableError::class)
    private fun onShowUnrecoverableError(state: CheckYourEmailV2State.UnrecoverableError) {
        // Unlike SomethingWentWrong, this state fills in the subtitle with the state's message.
        hideAllContent()
        checkEmailErrorLayout.visibility = View.VISIBLE
        errorSubtitleView.visibility = View.VISIBLE
        errorSubtitleView.text = state.message
        retryButton.visibility = View.GONE
    }

    /**
     * Sets the three top-level regions to GONE and stops the spinner, so the caller can then turn
     * on just the region it needs.
     */
    fun hideAllContent() {
        mainContentLayout.visibility = View.GONE
        loadingSpinnerContainer.visibility = View.GONE
        checkEmailErrorLayout.visibility = View.GONE
        loadingSpinner.stop()
    }

    /**
     * The snackbar is anchored to the main content layout, even when that layout is hidden.
     */
    fun showSnackbar(message: String) {
        ToastMaker.make(mainContentLayout, message).show()
    }
}
