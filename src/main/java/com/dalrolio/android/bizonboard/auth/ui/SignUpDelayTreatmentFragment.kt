/*
 * Runs a sign-up screen through an MVI presenter: taps and field values go up as SignUpAction
 * events via fireEvent, and the @StateHandler annotations tie each private handler to the state
 * class it renders. Handlers toggle the legal text, checkboxes and spinner, put error text on
 * fields, show dialogs, or leave for log-in, finish-profile, claim or form flows. Google sign-in
 * leaves through startActivityForResult with request code 1000 and comes back through
 * onActivityResult as a success or error action. The loading spinner is shared view state:
 * onIsLoading and the Google dialog handler show it, and onStart, onViewCreated, resetInputs and
 * onGoogleError hide it.
 */
package com.dalrolio.android.bizonboard.auth.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.dalrolio.android.R
import com.dalrolio.android.bizonboard.BizClaimFlowActivity
import com.dalrolio.android.claimargs.ClaimContextDelegates
import com.dalrolio.android.claimcontext.ClaimContext
import com.dalrolio.android.cookbook.CookbookAlert
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookCheckbox
import com.dalrolio.android.cookbook.CookbookTextInput
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.deviceinfo.DeviceInfoProvider
import com.dalrolio.android.events.EventBusProviders
import com.dalrolio.android.googleauth.GoogleSignInHelper
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.automvi.presenter.AutoMviPresenter as MviPresenter
import com.dalrolio.android.session.SessionStore
import com.dalrolio.android.signup.ClaimFlowNavigator
import com.dalrolio.android.urlcatchers.LogInIntentResolver.OnboardingRouter
import com.dalrolio.android.signup.SignUpAction
import com.dalrolio.android.signup.SignUpState
import com.dalrolio.android.signup.SignUpTracker
import com.dalrolio.android.signup.SignUpViewState
import com.dalrolio.android.signupdata.SignUpDependencies
import com.dalrolio.android.signupdata.SignUpPresenterDependencies
import com.dalrolio.android.signuppresenter.SignUpPresenter
import com.dalrolio.android.signuproutes.DialogHelper
import com.dalrolio.android.signuproutes.FinishProfileRoute
import com.dalrolio.android.signuproutes.LogInRoute
import com.dalrolio.android.signuproutes.SignUpFragmentArgs
import org.koin.android.ext.android.inject

class SignUpDelayTreatmentFragment : BizOnboardMviFragment<SignUpAction, SignUpViewState>() {

    private val signUpDependencies: SignUpDependencies by inject()
    private val googleSignInHelper: GoogleSignInHelper by inject()
    private val claimFlowNavigator: ClaimFlowNavigator by inject()
    private val onboardingRouter: OnboardingRouter by inject()
    private val sessionStore: SessionStore by inject()
    private val signUpTracker: SignUpTracker by inject()
    private val deviceInfoProvider: DeviceInfoProvider by inject()
    /**
     * Built from this fragment by the delegate, then handed both to the presenter's dependencies
     * and to the BizClaimFlowActivity intent.
     */
    private val claimContext: ClaimContext by ClaimContextDelegates.fromFragment(this)
    /**
     * Lazy, so the navigator is asked for the intent only when showClaimFlow first runs, and that
     * same intent is reused afterwards.
     */
    private val claimFlowIntent: Intent by lazy { claimFlowNavigator.claimFlowIntent() }

    /**
     * Supplies trackingParams, which goes into the presenter dependencies and into both the log-in
     * and finish-profile routes.
     */
    private val fragmentArgs by navArgs<SignUpFragmentArgs>()

    /**
     * Every view below is bound by id through viewBinder against the layout inflated in
     * onCreateView.
     */
    private val firstNameInput: CookbookTextInput by viewBinder.bind(R.id.firstNameInput)
    private val lastNameInput: CookbookTextInput by viewBinder.bind(R.id.lastNameInput)
    private val emailAddressInput: CookbookTextInput by viewBinder.bind(R.id.emailAddressInput)
    private val passwordInput: CookbookTextInput by viewBinder.bind(R.id.passwordInput)
    private val termsAndConditions: CookbookTextView by viewBinder.bind(R.id.termsAndConditions)
    private val termsAndConditionsError: CookbookAlert by viewBinder.bind(R.id.termsAndConditionsError)
    private val alternativeLoginButton: CookbookTextView by viewBinder.bind(R.id.alternativeLoginButton)
    private val googleButton: CookbookButton by viewBinder.bind(R.id.googleButton)
    private val signUpButton: CookbookButton by viewBinder.bind(R.id.signUpButton)
    private val socialLogin: View by viewBinder.bind(R.id.social_login)
    private val termsAndConditionsCheckbox: CookbookCheckbox by viewBinder.bind(R.id.termsAndConditionsCheckbox)
    private val marketingCheckbox: CookbookCheckbox by viewBinder.bind(R.id.marketingCheckbox)
    private val legalCheckboxes: View by viewBinder.bind(R.id.legalCheckboxes)
    private val generalLegalText: CookbookTextView by viewBinder.bind(R.id.generalLegalText)
    private val loadingSpinnerContainer: View by viewBinder.bind(R.id.loadingSpinnerContainer)

    /**
     * Reads fragmentArgs, so the navigation arguments must be present by the time the presenter is
     * created.
     */
    override fun createPresenter(): MviPresenter<SignUpAction, SignUpViewState> =
        SignUpPresenter(
            eventBusProvider = EventBusProviders.from(eventBus),
            onboardingRouter = onboardingRouter,
            sessionStore = sessionStore,
            presenterDependencies = SignUpPresenterDependencies(fragmentArgs.trackingParams,
                                                                signUpDependencies,
                                                                DialogHelper.untilDestroyedScope(this),
                                                                claimContext),
            claimFlowNavigator = claimFlowNavigator,
            deviceInfoProvider = deviceInfoProvider,
            signUpTracker = signUpTracker,
        )

    @StateHandler(stateClass = SignUpViewState.ShowGoogleSignUpDialog::class)
    private fun showGoogleSignUpDialog() {
        // Shows the spinner before leaving for Google's screen; onStart hides it again when this
        // fragment is visible once more.
        onIsLoading()
        // Signing out first clears the cached Google account, so the user picks an account again
        // instead of silently reusing the last one.
        googleSignInHelper.client.signOut()
        // 1000 is the request code for the Google sign-in result
        startActivityForResult(googleSignInHelper.signInIntent, 1000)
    }

    /**
     * A result with null data is dropped, so no action is fired; the spinner is still cleared by
     * onStart.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            if (requestCode == 1000) {
                try {
                    // getResult throws ApiException when the task failed, which the catch below
                    // turns into an error action.
                    val account = googleSignInHelper.getSignedInAccountFromIntent(data)
                        .getResult(ApiException::class.java)
                    val idToken = account?.idToken
                    // A missing account or a missing ID token is reported with one fixed code
                    // string, because the success action needs the token.
                    if (account == null || idToken == null) fireEvent(SignUpAction.GoogleSignInError("UNKNOWN_GOOGLE_ERROR"))
                    else
                        fireEvent(SignUpAction.GoogleSignInSuccess(account.email,
                                                                   idToken,
                                                                   account.givenName,
                                                                   account.familyName))
                } catch (e: ApiException) {
                    // The status code becomes its name, e.g. CommonStatusCodes.NETWORK_ERROR gives
                    // "NETWORK_ERROR", which the presenter receives as text.
                    fireEvent(SignUpAction.GoogleSignInError(
                        CommonStatusCodes.getStatusCodeString(e.statusCode)))
                }
            }
        }
    }

    @StateHandler(stateClass = SignUpViewState.ShowThirdPartySignUp::class)
    private fun showThirdPartySignUp(state: SignUpViewState.ShowThirdPartySignUp) {
        // GONE rather than INVISIBLE, so the social buttons also give up their layout space.
        socialLogin.visibility = if (state.showThirdParties) View.VISIBLE else View.GONE
    }

    @StateHandler(stateClass = SignUpState.LogIn::class)
    private fun navigateToLogIn(state: SignUpState.LogIn) {
        // The identifier from the state is passed as the email, so the log-in screen starts with
        // it filled in.
        findNavController().navigate(
            LogInRoute(trackingParams = fragmentArgs.trackingParams, email = state.identifier))
    }

    @StateHandler(stateClass = SignUpViewState.NavigateToFinishYourProfile::class)
    private fun navigateToFinishYourProfile(state: SignUpViewState.NavigateToFinishYourProfile) {
        // Only the tracking params are passed; the four other route arguments are null.
        findNavController().navigate(FinishProfileRoute(fragmentArgs.trackingParams, null, null, null, null))
    }

    @StateHandler(stateClass = SignUpState.ShowClaimVerificationFlow::class)
    private fun showClaimVerificationFlow(state: SignUpState.ShowClaimVerificationFlow) {
        val scopedActivity =
            BizClaimFlowActivity.createIntent(requireContext(),
                                              state.businessId,
                                              state.username,
                                              claimContext)
        val activity = requireActivity()
        // The new-task flags are set before starting, and finishing the current activity
        // afterwards keeps sign-up off the back stack.
        scopedActivity.flags = claimFlowNavigator.newTaskFlags
        activity.startActivity(scopedActivity)
        activity.finish()
    }

    @StateHandler(stateClass = SignUpState.ShowNbaForm::class)
    private fun showNbaForm(state: SignUpState.ShowNbaForm) {
        // The activity is finished before the form is started, the reverse of the order in
        // showClaimFlow; activity?. skips the finish when detached.
        activity?.finish()
        claimFlowNavigator.startNbaForm(status = state.status,
                                        origin = state.origin)
    }

    @StateHandler(stateClass = SignUpState.ShowClaimFlow::class)
    private fun showClaimFlow(state: SignUpState.ShowClaimFlow) {
        claimFlowNavigator.startClaimFlow(alias = state.alias,
                                          origin = state.origin,
                                          intent = claimFlowIntent)
        activity?.finish()
    }

    @StateHandler(stateClass = SignUpState.PermanentError::class)
    private fun onPermanentError(state: SignUpState.PermanentError) {
        // The fragment itself is passed along with the state's message.
        claimFlowNavigator.startBusinessNotFoundResultFlow(this, state.message)
    }

    @StateHandler(stateClass = SignUpState.ShowLegalText::class)
    private fun showLegalText() {
        // Plain legal text and the checkbox group are alternatives: at most one of them is
        // visible.
        generalLegalText.visibility = View.VISIBLE
        legalCheckboxes.visibility = View.GONE
    }

    @StateHandler(stateClass = SignUpState.HideLegalText::class)
    private fun hideLegalText() {
        generalLegalText.visibility = View.GONE
        // Both legal views are hidden here, so neither text nor checkboxes show.
        legalCheckboxes.visibility = View.GONE
    }

    @StateHandler(stateClass = SignUpState.ShowEnhancedLegal::class)
    private fun showEnhancedLegal(state: SignUpState.ShowEnhancedLegal) {
        // The checkboxes take their values from the state, so a re-rendered state restores the
        // user's earlier choices.
        termsAndConditionsCheckbox.isChecked = state.legalChecked
        marketingCheckbox.isChecked = state.marketingChecked
        legalCheckboxes.visibility = View.VISIBLE
        generalLegalText.visibility = View.GONE
    }

    @StateHandler(stateClass = SignUpState.ShowLegalError::class)
    private fun showLegalError() {
        // The first legal error just reveals the alert; a repeat while it is already visible
        // shakes it instead.
        if (termsAndConditionsError.visibility == View.VISIBLE)
            termsAndConditionsError.startAnimation(AnimationUtils.loadAnimation(context,
                                                                                R.anim.shake))
        else termsAndConditionsError.visibility = View.VISIBLE
    }

    @StateHandler(stateClass = SignUpState.HideLegalError::class)
    private fun hideLegalError() {
        termsAndConditionsError.visibility = View.GONE
    }

    @StateHandler(stateClass = SignUpViewState.GoogleError::class)
    private fun onGoogleError() {
        // Without a context the dialog is skipped, but the spinner below is still hidden.
        context?.let {
            DialogHelper.errorDialog(context = it,
                                     message = it.resources.getString(R.string.biz_onboard_there_was_an_error_trying_to_connect_to_google)).show()
        }
        loadingSpinnerContainer.visibility = View.GONE
    }

    @StateHandler(stateClass = SignUpState.EmailAlreadyInUse::class)
    private fun onEmailAlreadyInUseError(state: SignUpState.EmailAlreadyInUse) {
        // Clears all field errors and the spinner before the dialog appears.
        resetInputs()

        context?.let { context ->
            DialogHelper.emailAlreadyInUseDialog(context) {
                // The dialog's callback asks the presenter to go to log-in, carrying whether the
                // account is a business one.
                fireEvent(SignUpAction.NavigateToLogIn(isBusinessAccount = state.isBusinessAccount))
            }.show()
        }
    }

    @StateHandler(stateClass = SignUpState.GeneralError::class)
    private fun onGeneralError(state: SignUpState.GeneralError) {
        resetInputs()
        context?.let { DialogHelper.errorDialog(context = it, message = state.message).show() }
    }

    @StateHandler(stateClass = SignUpState.InvalidFirstName::class)
    private fun onInvalidFirstName(state: SignUpState.InvalidFirstName) {
        // resetInputs runs first so that only the field named by this state shows an error.
        resetInputs()
        // A message from the state wins; otherwise the generic empty-input string is shown.
        showInputError(
            input = firstNameInput,
            message = state.message,
            messageResId = R.string.biz_onboard_empty_input_error,
        )
    }

    @StateHandler(stateClass = SignUpState.InvalidLastName::class)
    private fun onInvalidLastName(state: SignUpState.InvalidLastName) {
        resetInputs()
        showInputError(
            input = lastNameInput,
            message = state.message,
            messageResId = R.string.biz_onboard_empty_input_error,
        )
    }

    @StateHandler(stateClass = SignUpState.InvalidEmailAddress::class)
    private fun onInvalidEmailAddress(state: SignUpState.InvalidEmailAddress) {
        resetInputs()
        // Falls back to the invalid-email string when the state carries no message.
        showInputError(
            input = emailAddressInput,
            message = state.message,
            messageResId = R.string.biz_onboard_invalid_email_error,
        )
    }

    @StateHandler(stateClass = SignUpState.InvalidOrWeakPassword::class)
    private fun onInvalidOrWeakPassword(state: SignUpState.InvalidOrWeakPassword) {
        resetInputs()
        // Falls back to the invalid-password string when the state carries no message.
        showInputError(
            input = passwordInput,
            message = state.message,
            messageResId = R.string.biz_onboard_invalid_password_error,
        )
    }

    @StateHandler(stateClass = SignUpState.GeneralEmojiError::class)
    private fun onGeneralEmojiError(state: SignUpState.GeneralEmojiError) {
        // The state's message is inserted into the format string, so the dialog names the
        // character that was rejected.
        val message = getString(R.string.biz_onboard_sorry_the_character_not_allowed, state.message)
        context?.let { DialogHelper.errorDialog(context = it, message = message).show() }
    }

    @StateHandler(stateClass = SignUpState.IsLoading::class)
    private fun onIsLoading() {
        // Only shows the spinner; hiding is left to onStart, onViewCreated, resetInputs and
        // onGoogleError.
        loadingSpinnerContainer.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflater.inflate(
            R.layout.biz_onboard_fragment_sign_up_delay_treatment, container, false)

    override fun onStart() {
        super.onStart()
        // Also runs when returning from Google's sign-in screen, which clears the spinner shown by
        // showGoogleSignUpDialog.
        loadingSpinnerContainer.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts hidden on each new view, because a spinner left over from an earlier view would
        // otherwise block the form.
        loadingSpinnerContainer.visibility = View.GONE

        alternativeLoginButton.setOnClickListener {
            fireEvent(SignUpAction.AlternativeLoginPress)
        }

        // Field values and checkbox states are read at click time; checking them is left to the
        // presenter, whose complaints come back as the Invalid and legal-error states.
        signUpButton.setOnClickListener { _ ->
            fireEvent(
                SignUpAction.SignUpButtonPress(
                    firstName = firstNameInput.text.toString(),
                    lastName = lastNameInput.text.toString(),
                    email = emailAddressInput.text.toString(),
                    password = passwordInput.text.toString(),
                    legalChecked = termsAndConditionsCheckbox.isChecked(),
                    marketingChecked = marketingCheckbox.isChecked(),
                ),
            )
        }

        googleButton.setOnClickListener { fireEvent(SignUpAction.GoogleSignInPress) }
        // Add filter to password
        DialogHelper.addInputFilter(passwordInput) { text -> text.filterNot { it.isWhitespace() } }

        termsAndConditionsCheckbox.setOnClickListener {
            // Each click sends the checkbox's current value, so the presenter can show or hide the
            // legal error as the box changes.
            fireEvent(SignUpAction.TermsAndConditionsCheckChanged(isChecked = termsAndConditionsCheckbox.isChecked()))
        }

        marketingCheckbox.setOnClickListener {
            fireEvent(SignUpAction.MarketingCheckChanged(isChecked = marketingCheckbox.isChecked()))
        }

        // Wires up the legal text views so that pressing the terms or privacy link sends
        // TermsAndPrivacyPolicyPress.
        DialogHelper.setUpLegalText(generalLegalText, termsAndConditions) {
            fireEvent(SignUpAction.TermsAndPrivacyPolicyPress)
        }
    }

    /**
     * Hides the spinner, sets each of the four fields' error text to empty and calls
     * enableErrorState on it; called before every error is shown.
     */
    fun resetInputs() {
        loadingSpinnerContainer.visibility = View.GONE
        with(firstNameInput) {
            errorMessage = ""
            enableErrorState()
        }
        with(lastNameInput) {
            errorMessage = ""
            enableErrorState()
        }
        with(emailAddressInput) {
            errorMessage = ""
            enableErrorState()
        }
        with(passwordInput) {
            errorMessage = ""
            enableErrorState()
        }
    }

    /**
     * Does nothing when the fragment has no context, because the fallback string needs its
     * resources.
     */
    fun showInputError(
        input: CookbookTextInput,
        message: String?,
        messageResId: Int,
    ) {
        context?.let {
            input.apply {
                // A null message picks the resource string passed in by the caller.
                errorMessage = message ?: it.resources.getString(messageResId)
                enableErrorState()
            }
        }
    }
}
