/*
 * Runs a business-onboarding login screen. Taps on the form, the Google button, the sign-up and
 * forgot-password links, the legal link and the two checkboxes become LogInDelayEvent values
 * passed to sendEvent. The LogInDelayStateMachine from createStateMachine turns those events into
 * states. An OnState annotation routes each state class to one private handler, which updates
 * views, shows a dialog, navigates, or starts another activity and may finish the host. Typed
 * email and password, plus per-field error flags, survive recreation through the instance-state
 * bundle and savedFormState, and are written back into the inputs in onResume.
 */
package com.dalrolio.android.bizonboard.auth.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.dalrolio.android.R
import com.dalrolio.android.authdata.LogInInteractor
import com.dalrolio.android.authdata.LogInRepository
import com.dalrolio.android.authflow.BizOnboardAuthState
import com.dalrolio.android.signup.SignUpTracker as BizOnboardTracker
import com.dalrolio.android.authflow.CaptchaHelper
import com.dalrolio.android.signup.ClaimFlowNavigator
import com.dalrolio.android.authflow.LogInDelayEvent
import com.dalrolio.android.authflow.LogInDelayState
import com.dalrolio.android.authpresenter.LogInDelayStateMachine
import com.dalrolio.android.authui.ForgotPasswordDirections
import com.dalrolio.android.authui.LogInDelayTreatmentFragmentArgs
import com.dalrolio.android.authui.LoginFormState
import com.dalrolio.android.authui.PermanentErrorDirections
import com.dalrolio.android.authui.SignUpDirections
import com.dalrolio.android.authui.createAlertDialog
import com.dalrolio.android.authui.createErrorDialog
import com.dalrolio.android.authui.getLoginSession
import com.dalrolio.android.authui.makeTextClickableAtSpans
import com.dalrolio.android.authui.onImeActionDone
import com.dalrolio.android.bizonboard.BizClaimFlowActivity
import com.dalrolio.android.claimcontext.ClaimContext as ClaimFlowContext
import com.dalrolio.android.claimargs.ClaimContextDelegates.fromFragment as lazyClaimFlowContext
import com.dalrolio.android.cookbook.CookbookAlert
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookCheckbox
import com.dalrolio.android.cookbook.CookbookTextInput
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.g8.EventBusProvidersFactory
import com.dalrolio.android.googleauth.GoogleSignInHelper
import com.dalrolio.android.q0.HtmlFormatter
import com.dalrolio.android.mvicore.MviStateMachine
import com.dalrolio.android.states.StateHandler as OnState
import com.dalrolio.android.nba.NbaHelper
import com.dalrolio.android.metrics.AnalyticsTracker
import org.koin.android.ext.android.inject

class LogInDelayTreatmentFragment :
    BizOnboardMviFragment<LogInDelayEvent, LogInDelayState>() {
    private val loginState: LogInRepository by inject()
    private val bizOnboardTracker: BizOnboardTracker by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    private val googleSignInClient: GoogleSignInHelper by inject()
    private val claimFlowNavigator: ClaimFlowNavigator by inject()
    private val captchaHelper: CaptchaHelper by inject()
    private val nbaHelper: NbaHelper by inject()
    /**
     * Resolved lazily from this fragment, so the claim context is read on first use rather than
     * when the fragment is constructed.
     */
    private val claimFlowContext: ClaimFlowContext by lazyClaimFlowContext(this)
    /**
     * Lazy, so requireActivity() runs only on first use, when the fragment is attached; the host's
     * launching intent is later handed to openClaimFlow.
     */
    private val claimFlowIntent: Intent? by lazy { requireActivity().intent }
    /**
     * flowSource feeds the interactor; a non-null email pre-fills the form in onViewCreated.
     */
    private val navArgs by navArgs<LogInDelayTreatmentFragmentArgs>()

    /**
     * The dispatcher wraps the shared eventBus, and LogInInteractor combines the navigation flow
     * source, the login repository, the current login session and the claim context before all are
     * handed to the state machine.
     */
    override fun createStateMachine(): MviStateMachine<LogInDelayEvent, LogInDelayState> {
        val dispatcher = EventBusProvidersFactory.create(eventBus)
        val argsState = LogInInteractor(
            navArgs.flowSource,
            loginState,
            getLoginSession(this),
            claimFlowContext,
        )
        return LogInDelayStateMachine(
            dispatcher,
            bizOnboardTracker,
            analyticsTracker,
            argsState,
            claimFlowNavigator,
            nbaHelper,
            captchaHelper,
        )
    }

    /**
     * Values to put back into the inputs on resume; seeded from the saved bundle, overridden by
     * navArgs.email, and refreshed from the live inputs when state is saved.
     */
    private var savedFormState: LoginFormState = LoginFormState()
    /**
     * Made visible only in onResetRequiredError, where it carries the reset-password link.
     */
    private val resetPasswordError: CookbookAlert by viewBinder.bind(R.id.resetPasswordError)
    private val emailAddressInput: CookbookTextInput by viewBinder.bind(R.id.emailAddressInput)
    /**
     * Renames the generated getter for JVM callers; without it the property getter and the public
     * getPasswordInput() function would share one JVM signature.
     */
    @get:JvmName("passwordInputView")
    private val passwordInput: CookbookTextInput by viewBinder.bind(R.id.passwordInput)
    private val loginButton: CookbookButton by viewBinder.bind(R.id.loginButton)
    private val googleButton: CookbookButton by viewBinder.bind(R.id.googleButton)
    private val signUpButton: CookbookTextView by viewBinder.bind(R.id.signUpButton)
    private val socialLoginContainer: View by viewBinder.bind(R.id.social_login)
    private val forgotPasswordLink: CookbookTextView by viewBinder.bind(R.id.forgotPassword)
    private val generalLegalText: CookbookTextView by viewBinder.bind(R.id.generalLegalText)
    /**
     * Shown by the Loading and Google sign-in handlers; hidden in onStart and by every handler
     * that goes through clearFieldErrors.
     */
    private val loadingSpinnerContainer: View by viewBinder.bind(R.id.loadingSpinnerContainer)

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.biz_onboard_fragment_log_in_delay_treatment, parent, false)

    /**
     * Hides a spinner left visible by onIsLoading or showGoogleSignInDialog when the user comes
     * back to this screen, for example after the Google sign-in activity.
     */
    override fun onStart() {
        super.onStart()
        loadingSpinnerContainer.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the error flags are saved, not the texts, so a set flag re-shows the generic
        // message: a null argument makes showEmailError or showPasswordError fall back to its
        // default string.
        savedInstanceState?.let {
            val email = it.getString("BUNDLE_EMAIL").orEmpty()
            val password = it.getString("BUNDLE_PASSWORD").orEmpty()
            savedFormState = LoginFormState(email, password)
            if (it.getBoolean("BUNDLE_EMAIL_ERROR")) {
                showEmailError(null)
            }
            if (it.getBoolean("BUNDLE_PASSWORD_ERROR")) {
                showPasswordError(null)
            }
        }

        // Runs after the bundle restore, so an email from the navigation args replaces one
        // restored from saved state.
        navArgs.email?.let { savedFormState.email = it }

        passwordInput.autoClearError = true
        emailAddressInput.autoClearError = true

        loginButton.setOnClickListener { sendEvent(LogInDelayEvent.LogInClicked) }
        forgotPasswordLink.setOnClickListener { sendEvent(LogInDelayEvent.ForgotPasswordClicked) }
        googleButton.setOnClickListener { sendEvent(LogInDelayEvent.GoogleSignInClicked) }
        signUpButton.setOnClickListener { sendEvent(LogInDelayEvent.SignUpClicked) }

        // The keyboard's done action in the password field submits just like the login button.
        onImeActionDone(getPasswordInput()) { sendEvent(LogInDelayEvent.LogInClicked) }

        // Looked up with findViewById and safe calls, so the layout may omit either checkbox. Each
        // toggle sends only its own named flag.
        view.findViewById<CookbookCheckbox>(R.id.termsAndConditionsCheckbox)?.setOnClickListener {
            sendEvent(LogInDelayEvent.CheckboxToggled(termsAndConditionsCheckbox = (it as CookbookCheckbox).isChecked))
        }
        view.findViewById<CookbookCheckbox>(R.id.marketingCheckbox)?.setOnClickListener {
            sendEvent(LogInDelayEvent.CheckboxToggled(marketingCheckbox = (it as CookbookCheckbox).isChecked))
        }

        // The href is only a marker for a clickable span. makeTextClickableAtSpans attaches the
        // handler, which sends LegalLinkClicked with the span that was tapped.
        val terms = "<a href=\"#\">${getString(R.string.biz_onboard_terms_and_privacy_policy)}</a>"
        generalLegalText.text = HtmlFormatter.fromHtml(getString(R.string.biz_onboard_by_signing_up_you_agree, terms))
        makeTextClickableAtSpans(generalLegalText, null) { span ->
            sendEvent(LogInDelayEvent.LegalLinkClicked(span))
        }
    }

    fun getEmailInput() = emailAddressInput
    fun getPasswordInput() = passwordInput

    @OnState(stateClass = BizOnboardAuthState.HideLegalText::class)
    private fun hideLegalText() {
        generalLegalText.visibility = View.GONE
    }

    /**
     * Starts the NBA screen with the claim context; unlike the claim handlers below, it does not
     * finish the host activity.
     */
    @OnState(stateClass = BizOnboardAuthState.NavigateToNbaScreen::class)
    private fun navigateToNbaScreen() {
        val context = requireContext()
        val nbaConfig = claimFlowContext
        startActivity(BizClaimFlowActivity.createNbaIntent(context, nbaConfig))
    }

    @OnState(stateClass = BizOnboardAuthState.InvalidEmail::class)
    private fun onInvalidEmail(resultState: BizOnboardAuthState.InvalidEmail) {
        showEmailError(resultState.errorMessage)
    }

    @OnState(stateClass = BizOnboardAuthState.InvalidPassword::class)
    private fun onInvalidPassword(resultState: BizOnboardAuthState.InvalidPassword) {
        showPasswordError(resultState.errorMessage)
    }

    /**
     * Clears field errors and the spinner, then offers a retry that re-sends LogInClicked.
     * context?.let skips the dialog when the fragment is detached.
     */
    @OnState(stateClass = BizOnboardAuthState.EmailAlreadyInUseError::class)
    private fun onEmailAlreadyInUseError(resultState: BizOnboardAuthState.EmailAlreadyInUseError) {
        clearFieldErrors()
        context?.let {
            createAlertDialog(it) {
                setMessageResId(R.string.biz_onboard_email_already_exists_error)
                setPositiveButton(R.string.calendar_activity_try_again) { _, _ ->
                    sendEvent(LogInDelayEvent.LogInClicked)
                }
            }.show()
        }
    }

    /**
     * Leaves the login screen through navigation, carrying the state's message to the
     * permanent-error destination.
     */
    @OnState(stateClass = BizOnboardAuthState.PermanentError::class)
    private fun onPermanentError(resultState: BizOnboardAuthState.PermanentError) {
        findNavController().navigate(PermanentErrorDirections(resultState.message))
    }

    @OnState(stateClass = BizOnboardAuthState.Loading::class)
    private fun onIsLoading() {
        loadingSpinnerContainer.visibility = View.VISIBLE
    }

    @OnState(stateClass = BizOnboardAuthState.GeneralError::class)
    private fun onGeneralError(resultState: BizOnboardAuthState.GeneralError) {
        clearFieldErrors()
        context?.let {
            createErrorDialog(it, resultState.message).show()
        }
    }

    @OnState(stateClass = BizOnboardAuthState.ShowLegalText::class)
    private fun showLegalText() {
        generalLegalText.visibility = View.VISIBLE
    }

    @OnState(stateClass = BizOnboardAuthState.ShowCaptchaFlow::class)
    private fun showCaptchaFlow(resultState: BizOnboardAuthState.ShowCaptchaFlow) {
        showErrorMessage(R.string.YPErrorUnknown)
    }

    /**
     * Passes the host's original intent to the navigator, then finishes the host so the login
     * screen is not left behind it.
     */
    @OnState(stateClass = BizOnboardAuthState.ShowClaimFlow::class)
    private fun showClaimFlow(resultState: BizOnboardAuthState.ShowClaimFlow) {
        val currentClaimFlowNavigator = claimFlowNavigator
        currentClaimFlowNavigator.openClaimFlow(resultState.isClaiming, resultState.verificationDisabled, claimFlowIntent)
        activity?.finish()
    }

    @OnState(stateClass = BizOnboardAuthState.ShowClaimVerificationFlow::class)
    private fun showClaimVerificationFlow(resultState: BizOnboardAuthState.ShowClaimVerificationFlow) {
        // The intent combines the business id and claim info from the state with this screen's
        // claim context.
        val context = requireContext()
        val intent = BizClaimFlowActivity.createClaimVerificationIntent(
            context,
            resultState.businessId,
            resultState.claimInfo,
            claimFlowContext,
        )
        val activity = requireActivity()
        // Started as a new task so the claim verification flow replaces the onboarding stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Here the host is finished before the navigator opens the form, the reverse of
     * showClaimFlow's order. activity?.finish() does nothing if the fragment is detached.
     */
    @OnState(stateClass = BizOnboardAuthState.ShowNbaForm::class)
    private fun showNbaForm(resultState: BizOnboardAuthState.ShowNbaForm) {
        activity?.finish()
        claimFlowNavigator.openNbaForm(resultState.businessId, resultState.formData)
    }

    @OnState(stateClass = LogInDelayState.NavigateToForgotPassword::class)
    private fun navigateToForgotPassword(resultState: LogInDelayState.NavigateToForgotPassword) {
        // Uses the email carried by the state, not the text currently in the input.
        findNavController().navigate(ForgotPasswordDirections(resultState.email))
    }

    @OnState(stateClass = BizOnboardAuthState.NavigateToSignUp::class)
    private fun navigateToSignUp(resultState: BizOnboardAuthState.NavigateToSignUp) {
        findNavController().navigate(SignUpDirections(resultState.email))
    }

    @OnState(stateClass = BizOnboardAuthState.ResetRequiredError::class)
    private fun onResetRequiredError(resultState: BizOnboardAuthState.ResetRequiredError) {
        clearFieldErrors()
        resetPasswordError.visibility = View.VISIBLE
        val formattedEmail = "<b>${resultState.email}</b>"
        val html = getString(R.string.biz_onboard_you_need_to_set_a_password_for, formattedEmail)
        val link = " <a href=\"#\">${getString(R.string.biz_onboard_reset_password_button)}</a>"
        resetPasswordError.setMessageText(HtmlFormatter.fromHtml(html + link))
        resetPasswordError.setOnClickListener { sendEvent(LogInDelayEvent.ForgotPasswordClicked) }
    }

    @OnState(stateClass = BizOnboardAuthState.CaptchaError::class)
    private fun onCaptchaError(resultState: BizOnboardAuthState.CaptchaError) {
        showErrorMessage(R.string.YPErrorUnknown)
    }

    /**
     * Shows the spinner and signs the Google client out first, so a previously chosen account is
     * not reused. It then launches the sign-in intent with request code 1000, the code
     * onActivityResult checks.
     */
    @OnState(stateClass = LogInDelayState.ShowGoogleSignInDialog::class)
    private fun showGoogleSignInDialog() {
        onIsLoading()
        googleSignInClient.client.signOut()
        startActivityForResult(googleSignInClient.signInIntent, 1000)
    }

    @OnState(stateClass = LogInDelayState.ShowThirdPartyLogIn::class)
    private fun showThirdPartyLogIn(resultState: LogInDelayState.ShowThirdPartyLogIn) {
        // The state alone decides whether the Google sign-in area is shown.
        socialLoginContainer.visibility = if (resultState.isVisible) View.VISIBLE else View.GONE
    }

    @OnState(stateClass = LogInDelayState.GoogleError::class)
    private fun onGoogleError() {
        showErrorMessage(R.string.biz_onboard_there_was_an_error_trying_to_connect_to_google)
    }

    fun readFormState(): LoginFormState {
        val email = getEmailInput().editText?.text?.trim()?.toString().orEmpty()
        val password = getPasswordInput().editText?.text?.trim()?.toString().orEmpty()
        return LoginFormState(email, password)
    }

    /**
     * Acts only on request code 1000 with non-null data; any other result sends no event.
     * getResult throws ApiException for a failed sign-in, and the status code is mapped to its
     * name by CommonStatusCodes. An account without an ID token is reported as
     * UNKNOWN_GOOGLE_ERROR.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && requestCode == 1000) {
            try {
                val account: GoogleSignInAccount? = GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException::class.java)
                val token = account?.idToken
                if (token != null) {
                    // The email may be null; the success event accepts it as-is alongside the
                    // token.
                    val email = account?.email
                    sendEvent(LogInDelayEvent.GoogleSignInSuccess(email, token))
                } else {
                    sendEvent(LogInDelayEvent.GoogleSignInError("UNKNOWN_GOOGLE_ERROR"))
                }
            } catch (e: ApiException) {
                val errorMessage = CommonStatusCodes.getStatusCodeString(e.statusCode)
                sendEvent(LogInDelayEvent.GoogleSignInError(errorMessage))
            }
        }
    }

    /**
     * Used by the captcha and Google error handlers. It clears field errors and the spinner, then
     * shows the resource text in an error dialog if a context is available.
     */
    fun showErrorMessage(messageId: Int) {
        clearFieldErrors()
        context?.let {
            createErrorDialog(it, it.resources.getString(messageId)).show()
        }
    }

    /**
     * Also hides the spinner, so any handler that reports an error through this method ends the
     * loading display. Each input gets an empty errorText, followed by refreshError to apply it.
     */
    fun clearFieldErrors() {
        loadingSpinnerContainer.visibility = View.GONE
        with(getEmailInput()) {
            errorText = ""
            refreshError()
        }
        with(getPasswordInput()) {
            errorText = ""
            refreshError()
        }
    }

    /**
     * Clears both fields first, so after a call at most the email field shows an error. A null
     * message falls back to the generic invalid-email string; nothing is set without a context.
     */
    fun showEmailError(message: String?) {
        clearFieldErrors()
        context?.let {
            val input = getEmailInput()
            input.errorText = message ?: it.resources.getString(R.string.biz_onboard_invalid_email_error)
            getEmailInput().refreshError()
        }
    }

    /**
     * Same pattern as showEmailError, applied to the password field with the generic
     * invalid-password string.
     */
    fun showPasswordError(message: String?) {
        clearFieldErrors()
        context?.let {
            val input = getPasswordInput()
            input.errorText = message ?: it.resources.getString(R.string.biz_onboard_invalid_password_error)
            getPasswordInput().refreshError()
        }
    }

    /**
     * Copies the live inputs into savedFormState as well as the bundle. Each error is stored only
     * as a non-blank flag. If reading the views throws IllegalStateException, keys written before
     * the throw remain and the rest are skipped. super is called either way.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            savedFormState = readFormState()
            outState.putString("BUNDLE_EMAIL", savedFormState.email)
            outState.putString("BUNDLE_PASSWORD", savedFormState.password)
            outState.putBoolean("BUNDLE_EMAIL_ERROR", emailAddressInput.errorText.isNotBlank())
            outState.putBoolean("BUNDLE_PASSWORD_ERROR", passwordInput.errorText.isNotBlank())
        } catch (e: IllegalStateException) {
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Writes savedFormState back on every resume, password first and email last. With
     * setInputText's focus rule, email takes focus if both change between empty and non-empty.
     */
    override fun onResume() {
        super.onResume()
        savedFormState.apply {
            setInputText(getPasswordInput(), password)
            setInputText(getEmailInput(), email)
        }
    }

    companion object {
        @JvmStatic
        fun setInputText(input: CookbookTextInput, newValue: String) {
            val currentValue = input.currentText().toString()
            if (currentValue != newValue &&
                (currentValue.isEmpty() || newValue.isEmpty())
            ) {
                input.requestFocus()
            }
            input.editText.setText(newValue, TextView.BufferType.EDITABLE)
        }
    }
}
