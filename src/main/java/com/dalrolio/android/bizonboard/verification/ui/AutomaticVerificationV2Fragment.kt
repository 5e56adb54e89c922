/*
 * This fragment runs the automatic verification step of business onboarding using the MVI pattern.
 * A presenter receives events from the buttons and drives a view model, which is built from
 * navigation arguments and UTM parameters. Each state the view model emits is sent to the matching
 * @StateHandler method, which switches between the loading, main, error and finish views.
 * onViewCreated attaches the view and subscribes to state, and onResume rebuilds the legal
 * disclaimer.
 */
package com.dalrolio.android.bizonboard.verification.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.dalrolio.android.R
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.serviceslib.shared.MviViewHelper
import com.dalrolio.android.bizonboard.verification.domain.AutomaticVerificationPresenter
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookSpinner
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.onboardutils.loadUtmParameters
import com.dalrolio.android.onboardutils.setFontBoldSpan
import com.dalrolio.android.onboardutils.setupSpannable
import com.dalrolio.android.cookbook.CookbookSnackbars as ToastMaker
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.verificationmodel.AutomaticVerificationViewModel
import com.dalrolio.android.verification.AutomaticVerificationEvent
import com.dalrolio.android.verificationmvi.AutomaticVerificationState
import com.dalrolio.android.verificationui.ClaimViewModel
import com.dalrolio.android.verificationui.PrivacyClickListener
import com.dalrolio.android.verificationui.TermsClickListener
import com.dalrolio.android.verificationui.bind

class AutomaticVerificationV2Fragment(
        private val mviView: MviViewHelper<AutomaticVerificationEvent, AutomaticVerificationState> = MviViewHelper()
) : AutoMviFragment<AutomaticVerificationEvent, AutomaticVerificationState>(mviView) {

    /**
     * These UTM parameters and the claim arguments are the two inputs the factory below uses to
     * build the view model.
     */
    private val dependencies: UtmParameters by loadUtmParameters(this)
    private val claimViewModel: ClaimViewModel by navArgs()
    /**
     * viewModels is lazy, so the factory first runs when createPresenter reads this property.
     */
    private val verificationViewModel by viewModels<AutomaticVerificationViewModel> { AutomaticVerificationViewModel.ViewModelFactory(claimViewModel, dependencies) }
    /**
     * The trailing lambda fires Continue. retryButton fires Retry the same way, and only the
     * recoverable start error makes it visible.
     */
    private val continueButton: CookbookButton by bindView(R.id.continueButton) { fireEvent(AutomaticVerificationEvent.Continue) }
    private val retryButton: CookbookButton by bindView(R.id.retryButton) { fireEvent(AutomaticVerificationEvent.Retry) }
    private val frame: FrameLayout by bindView(R.id.frame)
    private val finishClaiming: CookbookTextView by bindView(R.id.finishClaiming)
    private val loadingSpinnerContainer: ConstraintLayout by bindView(R.id.loadingSpinnerContainer)
    private val loadingSpinner: CookbookSpinner by bindView(R.id.loadingSpinner)
    private val errorLayout: LinearLayout by bindView(R.id.errorLayout)
    private val errorSubtitle: CookbookTextView by bindView(R.id.errorSubtitle)
    private val mainLayout: ConstraintLayout by bindView(R.id.mainLayout)
    private val legalText: CookbookTextView by bindView(R.id.legalText)
    private val changeUserText: CookbookTextView by bindView(R.id.changeUserText)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.biz_onboard_fragment_automatic_verification_v2, container, false)

    /**
     * The presenter gets the shared event bus together with the view model, which links fired
     * events to state changes.
     */
    override fun createPresenter() = AutomaticVerificationPresenter(mviViewModel.eventBus, verificationViewModel)

    public override fun onResume() {
        super.onResume()

        // The terms and privacy strings are passed into the format string as arguments. The same
        // strings are then given to setupSpannable and setFontBoldSpan, so the click and bold
        // spans use the exact words that were inserted.
        val terms = getString(R.string.biz_onboard_business_terms)
        val privacy = getString(R.string.biz_onboard_privacy_policy)
        val legalDisclaimer = SpannableStringBuilder(
                getString(R.string.biz_onboard_by_continuing_you_agree_to_yelp_and_acknowledge_our_v2, terms, privacy)
        )
        legalDisclaimer.setupSpannable(requireContext(), terms, TermsClickListener(this))
        legalDisclaimer.setFontBoldSpan(terms)
        legalDisclaimer.setupSpannable(requireContext(), privacy, PrivacyClickListener(this))
        legalDisclaimer.setFontBoldSpan(privacy)
        // Without LinkMovementMethod, the clickable spans would not receive taps.
        legalText.movementMethod = LinkMovementMethod.getInstance()
        legalText.text = legalDisclaimer
    }

    @SuppressLint("MissingSuperCall")
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The helper is attached to the inflated view before it subscribes to the state stream for
        // this lifecycle, so state handlers only run once a view exists.
        mviView.attachView(view)
        mviView.subscribe(lifecycle, stateObservable())
        // The title is filled with the business name from the navigation arguments.
        finishClaiming.text = getString(R.string.biz_onboard_finish_claiming_x, claimViewModel.businessName)
    }

    @StateHandler(stateClass = AutomaticVerificationState.MainContent::class)
    private fun showMainContent() {
        // Main content clears the spinner and the error layout, so only the main layout is left
        // visible.
        loadingSpinner.stop()
        loadingSpinnerContainer.visibility = View.GONE
        errorLayout.visibility = View.GONE
        mainLayout.visibility = View.VISIBLE
    }

    @StateHandler(stateClass = AutomaticVerificationState.Loading::class)
    private fun showLoading(state: AutomaticVerificationState.Loading) {
        // A refresh keeps the current content on screen and shows the spinner over it. A first
        // load (isRefresh false) blanks everything before showing the spinner.
        if (!state.isRefresh) hideAllContent()
        loadingSpinnerContainer.visibility = View.VISIBLE
        loadingSpinner.start()
    }

    /**
     * Every error handler calls this first, then makes only its own layout visible.
     */
    private fun hideAllContent() {
        loadingSpinnerContainer.visibility = View.GONE
        loadingSpinner.stop()
        mainLayout.visibility = View.GONE
        errorLayout.visibility = View.GONE
    }

    @StateHandler(stateClass = AutomaticVerificationState.RecoverableStartError::class)
    private fun showRecoverableStartError(state: AutomaticVerificationState.RecoverableStartError) {
        hideAllContent()
        errorLayout.visibility = View.VISIBLE
        errorSubtitle.text = state.message
        // Retry appears only here. The unrecoverable error hides it again.
        retryButton.visibility = View.VISIBLE
    }

    @StateHandler(stateClass = AutomaticVerificationState.UnrecoverableError::class)
    private fun showUnrecoverableError(state: AutomaticVerificationState.UnrecoverableError) {
        hideAllContent()
        errorLayout.visibility = View.VISIBLE
        // When the message is null, the subtitle is hidden, but its text is still set to the
        // fallback string.
        errorSubtitle.visibility = if (state.message == null) View.GONE else View.VISIBLE
        errorSubtitle.text = state.message ?: getString(R.string.biz_onboard_something_went_wrong)
        retryButton.visibility = View.GONE
    }

    @StateHandler(stateClass = AutomaticVerificationState.ErrorMessage::class)
    private fun showErrorMessage(state: AutomaticVerificationState.ErrorMessage) {
        // Unlike the other errors, this one keeps the main layout visible and shows the message on
        // top of the frame.
        hideAllContent()
        mainLayout.visibility = View.VISIBLE
        ToastMaker.make(frame, state.message).show()
    }

    @StateHandler(stateClass = AutomaticVerificationState.ClaimEmailWarning::class)
    private fun showClaimEmailWarning(state: AutomaticVerificationState.ClaimEmailWarning) {
        // Only changeUserText changes here and every other view stays as it was. Tapping its link
        // fires ChangeUser.
        changeUserText.bind(state.message, state.linkText) { fireEvent(AutomaticVerificationEvent.ChangeUser) }
    }

    @StateHandler(stateClass = AutomaticVerificationState.Finish::class)
    private fun finishActivity() {
        // If the fragment has no activity, the safe call skips finishing.
        activity?.finish()
    }
}
