/*
 * Runs the Android sign-in screen: an email and password form, a terms consent checkbox in GDPR
 * locales, a passwordless link path, Google ID token sign-in through Credential Manager, and
 * passkey callbacks. onCreate binds the views, builds the LoginPresenter, and wires the listeners;
 * the presenter then calls back through the LoginView methods and the public helpers here.
 * Validation happens in submitLogin before the presenter is called, and finishWithResult is the
 * single exit that decides the result. Two local broadcasts can also end the flow: one completes
 * the login and one finishes the screen. The presenter field is only usable once onCreate has
 * assigned it, so every listener reads it at call time rather than capturing it.
 */
package com.dalrolio.android.onboarding.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.hcaptcha.sdk.HCaptcha
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.ApiPreferences.DeviceAwarePreference
import com.dalrolio.android.appdata.Features
import com.dalrolio.android.model.privacypolicy.enums.GDPRCountries
import com.dalrolio.android.auth.LoginApi
import com.dalrolio.android.auth.PasskeyAuthListener
import com.dalrolio.android.auth.PasskeyAuthResponse
import com.dalrolio.android.badges.BadgeUtils
import com.dalrolio.android.broadcast.LocalBroadcastUtil
import com.dalrolio.android.componentcontrollers.CaptionComponentViewController
import com.dalrolio.android.onboarding.model.enums.AuthType
import com.dalrolio.android.consumer.featurelib.onboarding.PasskeyErrorType
import com.dalrolio.android.cookbook.CookbookAlert
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookTextInput
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.credentialresult.CredentialResultListener
import com.dalrolio.android.dialogs.BackgroundLocationTransferDialog
import com.dalrolio.android.eventlogging.EventIriBundleLogger
import com.dalrolio.android.googlelogin.GoogleLoginListener
import com.dalrolio.android.googlelogin.GoogleLoginView
import com.dalrolio.android.analytics.iris.ViewIri as IriCode
import com.dalrolio.android.loginconfig.LoginConfigObserver
import com.dalrolio.android.loginmodel.LoginViewModel
import com.dalrolio.android.loginoptions.LoginOptionsComponent
import com.dalrolio.android.loginoptions.LoginOptionsPresenter
import com.dalrolio.android.loginoptions.LoginOptionsViewModel
import com.dalrolio.android.loginpresenter.LoginKoinModule
import com.dalrolio.android.loginpresenter.LoginPresenter
import com.dalrolio.android.navigation.LoginIntents.LoginRouter
import com.dalrolio.android.navigation.LoginIntents
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.loginscreen.LoginView
import com.dalrolio.android.model.onboarding.enums.RegistrationType
import com.dalrolio.android.onboarding.model.enums.OnboardingFlow
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen
import com.dalrolio.android.onboarding.ui.bottomsheetlogin.RaqEmailLoginBottomSheetFragment
import com.dalrolio.android.onboarding.ui.bottomsheetlogin.RaqSocialLoginBottomSheetFragment
import com.dalrolio.android.onboardingbroadcasts.OnboardingBroadcasts
import com.dalrolio.android.passkeyoptin.PasskeyOptInHelper
import com.dalrolio.android.passkeyoptin.PasskeyOptInListener
import com.dalrolio.android.session.YelpSession
import com.dalrolio.android.schedulers.SchedulerProvider as SubscriptionConfig
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.uiutil.UiUtil
import com.dalrolio.android.util.StringUtils
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.ui.dialogs.YelpProgressDialog

import kotlin.LazyThreadSafetyMode

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Serves as the LoginPresenter's view and as the listener for Google, credential, passkey and
 * opt-in callbacks; nearly every callback forwards to the presenter or its onboarding tracker.
 */
class ActivityLogin : YelpActivity(), LoginView, GoogleLoginListener, CredentialResultListener,
    PasskeyOptInListener, PasskeyAuthListener, KoinComponent {

    /**
     * Assigned in onCreate inside the apply block on the new LoginPresenter; reading it before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: LoginPresenter
    /**
     * Parsed from the launching intent by LoginRouter; its registrationType picks the onboarding
     * flow and its skipTermsConsent decides whether the consent checkbox appears.
     */
    lateinit var loginViewModel: LoginViewModel
    lateinit var loginView: ScrollView
    lateinit var loginInstruction: CookbookTextView
    lateinit var username: CookbookTextInput
    lateinit var password: CookbookTextInput
    lateinit var policyAgreement: TextView
    lateinit var loginBtn: CookbookButton
    /**
     * Assigned only by showProgressDialog, which is why dismissProgressDialog checks isInitialized
     * first.
     */
    lateinit var progressDialog: YelpProgressDialog
    lateinit var forgotPassword: CookbookTextView
    lateinit var errorAlert: CookbookAlert
    lateinit var googleLoginView: GoogleLoginView
    /**
     * Built in onCreate from the optional "email" extra, which may be null.
     */
    lateinit var emailLoginBottomSheetFragment: RaqEmailLoginBottomSheetFragment
    /**
     * Shown in onCreate when the intent asks for bottom-sheet mode; setSocialLoginText writes its
     * description texts.
     */
    lateinit var socialLoginBottomSheetFragment: RaqSocialLoginBottomSheetFragment
    /**
     * Visible only in GDPR locales when skipTermsConsent is false; while visible, its checked
     * state is what isTermsAccepted returns.
     */
    lateinit var termsOfServiceCheckbox: CheckBox

    /**
     * Resolved lazily from Koin on first read, which is the presenter construction in onCreate,
     * after LoginKoinModule.load has run.
     */
    private val eventLogger: EventIriBundleLogger by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Read only in onCredentialResult, for the Google ID token login call.
     */
    private val loginApi: LoginApi by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Created on first use with this activity; the opt-in callbacks pass it to the presenter for
     * event logging.
     */
    val passkeyHelper: PasskeyOptInHelper by lazy { PasskeyOptInHelper(this) }

    /**
     * Shared state handed to LoginOptionsComponent. onCreate sets isBottomSheet, registrationType
     * and showTermsCheckbox before the component is added, so the component starts from those
     * values. It begins on the Login screen with the DEFAULT registration type and every flag
     * false.
     */
    private val loginUiState = LoginOptionsViewModel(
        OnboardingScreen.Login,
        false,
        false,
        false,
        null,
        false,
        false,
        RegistrationType.DEFAULT,
        null,
        0,
        ""
    )

    /**
     * After each password edit, the button's enabled state is recomputed from isTermsAccepted and
     * any inline error is cleared so an old message does not outlive the edit.
     */
    private val passwordWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            loginBtn.isEnabled = isTermsAccepted()
            password.errorMessage = ""
            password.refreshState()
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            password.editText.requestFocus()
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Does the same for the username field: recompute the button from the terms state and clear
     * the inline error.
     */
    private val usernameWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            loginBtn.isEnabled = isTermsAccepted()
            username.errorMessage = ""
            username.refreshState()
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * No view IRI is reported through this hook; the LogIn view event is sent from
     * onAttachedToWindow with the presenter's analytics params instead.
     */
    override fun getIri(): IriCode? = null

    /**
     * Logs the dismiss event through the presenter before the helper's own dismissal runs.
     */
    override fun onPasskeyOptInDismiss() {
        presenter.logPasskeyOptInEvent(passkeyHelper, EventIri.PasskeyOptInDismiss)
        passkeyHelper.dismissOptIn()
    }

    /**
     * Hides the loading dialog, then records an auth attempt. The flow is Onboarding only for the
     * DEFAULT registration type; every other type is tracked as Postonboarding.
     */
    override fun proceedWithAuth(authType: AuthType) {
        presenter.view.hideLoadingDialog()
        presenter.getOnboardingTracker().trackAuthAttempt(
            authType,
            presenter.viewModel.registrationType,
            if (presenter.viewModel.registrationType == RegistrationType.DEFAULT) OnboardingFlow.Onboarding else OnboardingFlow.Postonboarding,
            OnboardingScreen.Login
        )
    }

    /**
     * Logs the success event before the helper completes the opt-in, mirroring the dismiss path.
     */
    override fun onPasskeyOptInSuccess() {
        presenter.logPasskeyOptInEvent(passkeyHelper, EventIri.PasskeyOptInSuccess)
        passkeyHelper.completeOptIn()
    }

    /**
     * Starts the Google login with the given screen and timestamp; the flow was fixed when
     * googleLoginView was built in onCreate.
     */
    override fun showGoogleLoginView(
        screen: OnboardingScreen,
        eventTimeMillis: Long,
        registrationType: RegistrationType
    ) {
        googleLoginView.startGoogleLogin(screen, eventTimeMillis)
    }

    fun finishWithResult() {
        // Only a signed-in user goes on: the caller gets RESULT_OK with what it handed over
        // (createLoginIntentIfNeeded), and a screen that asked for a login first
        // (requireLoginForNextIntent) opens now. Otherwise the caller gets a cancelled result.
        if (appData.isLoggedIn) {
            // When no result_data extra was supplied, getParcelableExtra returns null and
            // RESULT_OK is sent without data.
            setResult(Activity.RESULT_OK, intent.getParcelableExtra(EXTRA_RESULT_DATA))
            // The next_intent extra, put there by requireLoginForNextIntent, is started before
            // finish so it opens on top of the caller.
            intent.getParcelableExtra<Intent>(EXTRA_NEXT_INTENT)?.let { startActivity(it) }
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code combined with RESULT_OK closes the screen; every other result
        // leaves the login open.
        if (requestCode == 1131 && resultCode == Activity.RESULT_OK) {
            finishWithResult()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter already exists here, because window attachment follows onCreate.
        metricsManager.sendIriWithParams(ViewIri.LogIn, null, presenter.getAnalyticsParams())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Koin module is loaded before super.onCreate and before any injected field is read,
        // because eventLogger is read when the presenter is built below.
        LoginKoinModule.load()
        super.onCreate(savedInstanceState)
        appData
        setContentView(R.layout.activity_login)
        loginView = findViewById(R.id.activity_login_scroll) as ScrollView
        loginInstruction = findViewById(R.id.login_instruction)
        username = findViewById(R.id.activity_login_editUsername)
        password = findViewById(R.id.activity_login_editPassword)
        loginBtn = findViewById(R.id.activity_login_btn)
        policyAgreement = findViewById(R.id.terms_of_service_text)
        termsOfServiceCheckbox = findViewById(R.id.terms_of_service_checkbox)
        errorAlert = findViewById(R.id.error_alert)

        // May be null; it is passed straight to the email bottom sheet.
        val email = intent.getStringExtra("email")
        emailLoginBottomSheetFragment = RaqEmailLoginBottomSheetFragment(email)
        socialLoginBottomSheetFragment = RaqSocialLoginBottomSheetFragment()

        // In bottom-sheet mode the scrolling form is hidden, the mode is recorded in loginUiState
        // for the options component, and the social sheet is shown instead.
        if (intent.getBooleanExtra("is_bottomsheet", false)) {
            loginView.setVisibility(View.GONE)
            loginUiState.isBottomSheet = true
            this.socialLoginBottomSheetFragment.showIn(this)
        }

        // The alert shown here can be closed by the user, and showPasswordStep also hides it.
        if (intent.getBooleanExtra("error_alert", false)) {
            errorAlert.setVisibility(View.VISIBLE)
            errorAlert.setOnCloseClickListener { errorAlert.setVisibility(View.GONE) }
        }

        (findViewById(R.id.activity_login_forgotPassword) as CookbookTextView).also { view ->
            view.setOnClickListener {
                // The presenter is read when the user clicks, not here, so it is already set even
                // though it is assigned further down.
                presenter.onForgotPasswordClicked(view)
            }
            forgotPassword = view
        }

        // Its registrationType is copied into loginUiState right away so the options component
        // added later sees it.
        loginViewModel = LoginRouter.parseViewModel(intent)
        loginUiState.registrationType = loginViewModel.registrationType

        LoginPresenter(
            this, this, loginViewModel, this, SubscriptionConfig(),
            resourceProvider, eventLogger,
        ).apply {
            // The presenter is handed to the base activity, started, and then kept in the field
            // that the listeners read.
            setPresenter(this)
            start()
            presenter = this
        }

        password.editText.setTypeface(Typeface.DEFAULT)
        // On the keyboard's Done action, the login is submitted only when the terms are accepted,
        // and the action is consumed either way; any other action returns false so the system
        // handles it.
        password.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (isTermsAccepted()) {
                    submitLogin(username.editText.text.toString(), password.editText.text.toString())
                }
                true
            } else {
                false
            }
        }
        username.editText.addTextChangedListener(usernameWatcher)
        password.editText.addTextChangedListener(passwordWatcher)
        // The click itself does not check the terms; the watchers and the checkbox listener keep
        // loginBtn.isEnabled tied to isTermsAccepted.
        loginBtn.setOnClickListener {
            submitLogin(username.editText.text.toString(), password.editText.text.toString())
        }

        val linkColor: Int = ContextCompat.getColor(this, R.color.ref_color_teal_500)
        // createLinkSpan pairs each label string with its URL string in the given colour,
        // producing a tappable span.
        val termsOfService: SpannableString = StringUtils.createLinkSpan(
            this, R.string.terms_of_service, R.string.terms_of_service_url, linkColor
        )
        val privacyPolicy: SpannableString = StringUtils.createLinkSpan(
            this, R.string.privacy_policy, R.string.privacy_policy_url, linkColor
        )
        val boldedTermsOfService = SpannableString.valueOf(termsOfService)
        // A bold StyleSpan is applied over the full length of each link text.
        boldedTermsOfService.setSpan(StyleSpan(1), 0, boldedTermsOfService.length, 18)
        val boldedPrivacyPolicy = SpannableString.valueOf(privacyPolicy)
        boldedPrivacyPolicy.setSpan(StyleSpan(1), 0, boldedPrivacyPolicy.length, 18)
        // The default prompt is a plain agreement sentence; expandTemplate below fills its ^1 and
        // ^2 placeholders with the terms span and the privacy span, in that order.
        var yelpTermsOfServicePrompt: CharSequence = getString(R.string.by_continuing_you_agree_to_yelps_terms_of_service)
        if (GDPRCountries.isGdprCountry(resources.configuration.locales[0].country)) {
            val registrationFeatureKillSwitch = loginViewModel.skipTermsConsent
            if (!registrationFeatureKillSwitch) {
                yelpTermsOfServicePrompt = getString(R.string.i_agree_to_yelps_terms_of_service)
                termsOfServiceCheckbox.setVisibility(View.VISIBLE)
                policyAgreement.setGravity(Gravity.START)
                loginUiState.showTermsCheckbox = true
            }
        }
        policyAgreement.text = TextUtils.expandTemplate(
            yelpTermsOfServicePrompt,
            boldedTermsOfService,
            boldedPrivacyPolicy
        )
        // LinkMovementMethod is what makes the link spans inside the TextView respond to taps.
        policyAgreement.movementMethod = LinkMovementMethod.getInstance()

        // Every tap on the checkbox re-evaluates whether the login button is enabled.
        termsOfServiceCheckbox.setOnClickListener {
            loginBtn.isEnabled = isTermsAccepted()
        }

        val layoutManager = LinearLayoutManager(this)
        // The RecyclerView hosts LoginOptionsComponent, which is given loginUiState with the
        // values set above and its own LoginOptionsPresenter.
        val captionComponentController = CaptionComponentViewController(
            findViewById<RecyclerView>(R.id.recycler_view).apply {
                setLayoutManager(layoutManager)
            }
        )
        captionComponentController.addComponent(
            LoginOptionsComponent(
                metricsManager, appData.localeSettings, resourceProvider, SubscriptionConfig(),
                LoginOptionsPresenter(this, this), loginUiState
            )
        )

        // The flow is chosen once here, Onboarding for DEFAULT and Postonboarding otherwise;
        // showGoogleLoginView reuses it.
        googleLoginView = GoogleLoginView(
            this, if (loginViewModel.registrationType == RegistrationType.DEFAULT)
                OnboardingFlow.Onboarding else OnboardingFlow.Postonboarding
        )

        // When the filter is null, no login-state receiver is registered at all.
        OnboardingBroadcasts.loginStateChangedFilter?.let {
            LocalBroadcastUtil.registerReceiver(this, object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Broadcasts that arrive while this screen is not resumed, such as when it
                    // sits behind another activity, are ignored. This keeps onLoginComplete from
                    // running for a screen the user is not looking at. A sign-in this screen made
                    // itself has ended it already, or waits on the background location question.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !isFinishing &&
                        supportFragmentManager.findFragmentByTag("background_location_attach_to_account_dialog") == null) {
                        // The presenter finishes the login flow for a sign-in made outside this
                        // screen.
                        presenter.onLoginComplete()
                    }
                }
            }, it, true)
        }

        // Any broadcast matching this filter closes the screen through finishWithResult, with no
        // lifecycle check, so the result still depends on whether the user is signed in.
        OnboardingBroadcasts.finishFilter?.let {
            LocalBroadcastUtil.registerReceiver(this, object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    finishWithResult()
                }
            }, it, true)
        }

        // Back finishes as a completed login does: RESULT_OK only for a signed-in user.
        onBackPressedDispatcher.addCallback(this) {
            // The same callback also handles the Up button, through onOptionsItemSelected.
            finishWithResult()
        }
    }

    /**
     * Shows loading, then branches on the credential class: a password credential goes to
     * presenter.logIn, a custom Google ID token goes to loginApi, and any other custom type
     * becomes a login error. A credential of any other class matches no branch.
     */
    override fun onCredentialResult(result: GetCredentialResponse) {
        showLoadingDialog()
        result.credential.also { credential ->
            if (credential is PasswordCredential) {
                credential.let { session ->
                    presenter.view.hideLoadingDialog()
                    // The credential id is used as the username, and the loading dialog is hidden
                    // before the presenter's own login begins.
                    presenter.logIn(session.id, session.password, null, false)
                }
            } else if (credential is CustomCredential) {
                // This string is the Google ID token credential type; only a custom credential of
                // that type is parsed.
                if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                    try {
                        // createFrom throws GoogleIdTokenParsingException when the bundle is not a
                        // valid token. That case is logged remotely and reported to the presenter
                        // as a login error.
                        GoogleIdTokenCredential.createFrom(credential.data)
                            .let {
                                // Chosen the same way as in proceedWithAuth: DEFAULT maps to
                                // Onboarding, everything else to Postonboarding.
                                val flowType =
                                    if (presenter.viewModel.registrationType == RegistrationType.DEFAULT) OnboardingFlow.Onboarding else OnboardingFlow.Postonboarding
                                presenter.getOnboardingTracker().trackGoogleCredentialReceived(
                                    flowType,
                                    OnboardingScreen.Login,
                                    presenter.viewModel.registrationType
                                )
                                // The request runs under the activity's subscriptionManager, and
                                // any failure goes to presenter.onLoginError.
                                subscriptionManager.subscribe(
                                    loginApi.loginWithGoogle(it.idToken, it.id, it.displayName, null, null),
                                    object : io.reactivex.rxjava3.observers.DisposableSingleObserver<YelpSession>() {
                                        override fun onError(throwable: Throwable) {
                                            presenter.onLoginError(throwable)
                                        }
                                        override fun onSuccess(yelpSession: YelpSession) {
                                            presenter.view.hideLoadingDialog()
                                            val activityLogin = presenter.view
                                            // A new account is tracked as a started sign-up. If
                                            // background location permission is already granted,
                                            // the preference that reports it is set to true. This
                                            // branch does not call onLoginComplete.
                                            if (yelpSession.isNewUser) {
                                                presenter.getOnboardingTracker().trackSignUpStarted(
                                                    AuthType.GOOGLE,
                                                    OnboardingScreen.Login,
                                                    presenter.viewModel.registrationType,
                                                )
                                                if (presenter.backgroundLocationLazy.value.hasBackgroundPermission()) {
                                                    presenter.preferencesLazy.value.putBoolean(
                                                        DeviceAwarePreference.REPORT_BACKGROUND_LOCATION.apiKey,
                                                        true
                                                    )
                                                }
                                            } else {
                                                // A returning user is tracked as a successful Google
                                                // login; the flow then either asks the background
                                                // location transfer question or completes.
                                                presenter.trackLoginSuccess(AuthType.GOOGLE)
                                                if (presenter.backgroundLocationLazy.value.shouldShowTransferDialog()) {
                                                    activityLogin.showBackgroundLocationDialog()
                                                    // On screen at once: the login state change that follows leaves the question open.
                                                    supportFragmentManager.executePendingTransactions()
                                                } else {
                                                    presenter.onLoginComplete()
                                                }
                                            }
                                        }
                                    }
                                )
                            }
                    } catch (e: GoogleIdTokenParsingException) {
                        // Logged remotely under the ActivityLogin tag, together with the parsing
                        // exception.
                        YelpLog.remoteError(
                            "ActivityLogin",
                            "Received an invalid google id token response",
                            e
                        )
                        presenter.onLoginError(e)
                    }
                } else {
                    // Any custom credential that is not a Google ID token ends here as a login
                    // error.
                    presenter.onLoginError(Throwable("Google One-Tap SignIn token is null"))
                }
            }
        }
    }

    /**
     * The dialog tag must match the one the login-state receiver checks, so that broadcasts are
     * ignored while the question is open. Confirming the dialog completes the login through the
     * presenter.
     */
    fun showBackgroundLocationDialog() {
        BackgroundLocationTransferDialog().apply {
            listener = object : BackgroundLocationTransferDialog.ConfirmListener {
                override fun onConfirmed() {
                    presenter.onLoginComplete()
                }
            }
            show(
                supportFragmentManager,
                "background_location_attach_to_account_dialog"
            )
        }
    }

    /**
     * Example: when the checkbox is visible and unchecked, this returns false; when the checkbox
     * is hidden, it always returns true, whatever its checked state.
     */
    fun isTermsAccepted(): Boolean {
        return if (termsOfServiceCheckbox.getVisibility() == View.VISIBLE) {
            termsOfServiceCheckbox.isChecked()
        } else {
            true
        }
    }

    /**
     * A null or empty email uses the generic confirm-account intent built from requestCode and
     * data. Otherwise the email-specific intent is used. Both paths finish this screen
     * (finishWithResult) right after starting it.
     */
    fun handleAccountConfirmation(requestCode: Int, email: String?, data: Intent?) {
        // An empty string takes the same generic route as null.
        if (email == null || email.isEmpty()) {
            startActivity(
                appData.getIntentFetcher().getOnboardingIntents().getConfirmAccountRouter()
                    .confirmAccountIntent(this, requestCode, data, null)
            )
            finishWithResult()
        } else {
            startActivity(
                appData.getIntentFetcher().getOnboardingIntents().getConfirmAccountRouter()
                    .confirmAccountIntentForEmail(this, email)
            )
            finishWithResult()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation is routed through the back dispatcher so that it also finishes as
        // Back does.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        // The item still goes to the base handling after Up has been sent to the back dispatcher.
        return super.onOptionsItemSelected(item)
    }

    override fun onPasskeyError(passkeyErrorType: PasskeyErrorType, exceptionMessage: String) {
        // YELP and AUTH errors are tracked as passkey errors with their own type and message.
        // Every other type is tracked as a Google auth error with type OTHER and an empty message.
        // Every case ends in presenter.onLoginError.
        when (passkeyErrorType) {
            PasskeyErrorType.YELP,
            PasskeyErrorType.AUTH -> presenter.getOnboardingTracker().trackAuthError(
                AuthType.PASSKEY,
                OnboardingScreen.Login,
                presenter.viewModel.registrationType,
                passkeyErrorType,
                exceptionMessage
            )

            else -> presenter.getOnboardingTracker().trackAuthError(
                AuthType.GOOGLE,
                OnboardingScreen.Login,
                presenter.viewModel.registrationType,
                PasskeyErrorType.OTHER,
                ""
            )
        }
        presenter.onLoginError(Throwable("Google Credential Manager SignIn token is null"))
    }


    /**
     * Validates locally before anything reaches the presenter. The steps are: hide the keyboard
     * and clear focus; check the trimmed email; require a non-blank password unless the flow is
     * passwordless; create the hCaptcha client; then fetch the login config, send a login link, or
     * log in with the password.
     */
    fun submitLogin(username: String, password: String) {
        UiUtil.hideKeyboard(this.loginBtn)
        this.username.clearFocus()
        this.password.clearFocus()

        val trimmedUsername = username.trim()
        if (trimmedUsername.length <= 0 || !Patterns.EMAIL_ADDRESS.matcher(trimmedUsername).matches()) {
            this.username.showError(getString(R.string.please_enter_a_valid_email_address))
            this.username.refreshState()
            return
        }
        // A password that is only whitespace counts as missing here, unless the view model is
        // passwordless.
        if (password.trim().length > 0 || presenter.viewModel.isPasswordless) {
            // A new hCaptcha client is created on every accepted attempt and stored on the
            // presenter for the login that follows.
            val hCaptcha = HCaptcha.getClient(this).also {
                presenter.hCaptcha = it
            }

            presenter.metricsManagerLazy.value.sendIriWithParams(EventIri.LogInClick, null, presenter.getAnalyticsParams())
            // && binds tighter than ||, so this reads as: username blank, or password blank while
            // not passwordless.
            if (username.isBlank() || password.isBlank() && !presenter.viewModel.isPasswordless) {
                presenter.metricsManagerLazy.value.sendIri(EventIri.LogInValidationError)
                this.presenter.view.showInfoDialog(
                    presenter.resourceProvider.getString(R.string.login),
                    presenter.resourceProvider.getString(
                        if (username.isBlank()) R.string.login_missing_email
                        else R.string.login_missing_password
                    )
                )
                return
            }
            // The config is fetched first and results are observed on the main thread.
            // LoginConfigObserver continues the login with the untrimmed username and password.
            if (presenter.needsLoginConfig) {
                presenter.loginConfigRepositoryLazy.value.fetchConfig()
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        LoginConfigObserver(hCaptcha, presenter, username, password)
                    )
                return
            } else if (presenter.viewModel.isPasswordless) {
                presenter.loadingView.setLoginButtonEnabled(true)
                // In the passwordless flow only the trimmed email is sent, to request a login
                // link.
                presenter.sendLoginLink(trimmedUsername, null)
            } else {
                this.presenter.view.setLoginButtonLoading(true)
                // The username is trimmed but the password is passed as typed; the last argument
                // is whether the hCaptcha login feature is enabled.
                this.presenter.logIn(
                    trimmedUsername,
                    password,
                    null,
                    Features.android_consumer_hcaptcha_login.isEnabled()
                )
            }
        } else {
            // Reached when the trimmed password is empty and the flow is not passwordless.
            this.password.showError(getString(R.string.login_missing_password))
            this.password.refreshState()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The stored value is true when the form is visible.
        outState.putBoolean("key_should_hide_login_view", loginView.getVisibility() == View.VISIBLE)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // When the saved value is false, the form is hidden again. For example, in bottom-sheet
        // mode the form is GONE, so false is saved and the form stays hidden after recreation.
        if (!savedInstanceState.getBoolean("key_should_hide_login_view")) {
            loginView.setVisibility(View.GONE)
        }
    }

    override fun enableLoading() {
        // Posted to the UI thread, so callers on other threads can request the loading state.
        runOnUiThread {
            super.enableLoading(null, 0, true)
        }
    }

    /**
     * Brings back the scrolling form, whether it was hidden by bottom-sheet mode or by the
     * passwordless confirmation, and switches the form to its password step. A visible error alert
     * is cleared at the same time.
     */
    fun showPasswordStep() {
        findViewById<ScrollView>(R.id.activity_login_scroll).also { view ->
            view.setVisibility(View.VISIBLE)
        }
        loginInstruction.text = getText(R.string.enter_password_to_login)
        password.setVisibility(View.VISIBLE)
        forgotPassword.setVisibility(View.VISIBLE)
        if (errorAlert.getVisibility() == View.VISIBLE) {
            errorAlert.setVisibility(View.GONE)
        }
    }

    /** The page telling the link went to the address takes the login form's place (showPasswordStep brings it back). */
    fun showPasswordlessConfirmation(email: String, redirectUrl: String?) {
        loginView.setVisibility(View.GONE)
        // The fragment is added over the whole content view with the email and redirect URL as
        // arguments; commit applies the transaction asynchronously.
        supportFragmentManager.beginTransaction().add(android.R.id.content, PasswordlessConfirmFragment().apply {
            arguments = Bundle().apply {
                putString("key_email_address", email)
                putString("key_redirect_url", redirectUrl)
            }
        }).commit()
    }

    /**
     * Each call builds a new indeterminate, non-cancelable dialog and replaces the field, so
     * dismissProgressDialog only closes the latest one.
     */
    fun showProgressDialog(title: String?, message: String?) {
        progressDialog = YelpProgressDialog(this).apply {
            setTitle(title)
            setMessage(message)
            isIndeterminate = true
            setCancelable(false)
            setOnCancelListener(null)
            show()
            setCancelable(false)
        }
    }

    fun dismissProgressDialog() {
        // Without this check, calling dismiss before any show would throw on the uninitialised
        // lateinit field.
        if (::progressDialog.isInitialized) {
            progressDialog.dismiss()
        }
    }

    /**
     * Builds a session from the passkey user and the auth token. Null verification falls back to
     * false and an empty text, and the elite badge is derived from the badge ids. The account flag
     * is true unless accountType starts with "f", compared case-insensitively.
     */
    override fun onPasskeyAuthSuccess(authToken: String, user: PasskeyAuthResponse.User) {
        presenter.view.hideLoadingDialog()
        val session = YelpSession(
            user.firstName,
            user.lastName,
            user.userName,
            user.userName.replace(".", ""),
            user.email,
            user.verification?.isVerified ?: false,
            BadgeUtils.hasEliteBadge(user.badgeIds?.toIntArray()),
            user.verification?.verificationText ?: "",
            user.profileData,
            null,
            !user.accountType.startsWith("f", true),
            false,
            3,
            authToken
        )
        // The store is cleared before saving, so only the new session remains before the login
        // completes and success is tracked.
        presenter.getSessionStore().clear()
        presenter.getSessionStore().save(session)
        presenter.onLoginComplete()
        presenter.trackLoginSuccess(AuthType.PASSKEY)
    }

    fun setSocialLoginText(
        descriptionText: String?,
        descriptionSubText: String?
    ) {
        // A null text leaves the corresponding value unchanged. Otherwise the text is stored on
        // the fragment and also written to its text view when that view is non-null.
        if (descriptionText != null) {
            socialLoginBottomSheetFragment.descriptionText = descriptionText
            val textView = socialLoginBottomSheetFragment.descriptionTextView
            if (textView != null) {
                textView.setText(descriptionText)
            }
        }
        if (descriptionSubText != null) {
            socialLoginBottomSheetFragment.descriptionSubText = descriptionSubText
            val textView2 = socialLoginBottomSheetFragment.descriptionSubTextView
            if (textView2 != null) {
                textView2.setText(descriptionSubText)
            }
        }
    }

    fun setLoginButtonEnabled(enabled: Boolean) {
        loginBtn.setLoading(enabled)
    }

    fun setLoginButtonLoading(loading: Boolean) {
        loginBtn.setLoading(loading)
    }

    companion object {
        /**
         * Read back by finishWithResult: this key names the screen to open after sign-in, and the
         * next key holds the data returned as the result.
         */
        private const val EXTRA_NEXT_INTENT = "next_intent"
        private const val EXTRA_RESULT_DATA = "result_data"

        /**
         * The next screen's intent for a signed-in user; else the login (asked for the reason
         * the message names), which opens the next screen once the user signs in.
         */
        /** The login screen, for a result (the caller goes on once the user signs in). */
        @JvmStatic
        fun newIntent(context: Context): Intent = LoginIntents.newIntent(context)

        @JvmStatic
        fun requireLoginForNextIntent(context: Context, messageRes: Int, next: Intent): Intent =
            if (AppData.instance().loginManager.isLoggedIn) next
            else LoginIntents.intentForLogin(context, messageRes).putExtra(EXTRA_NEXT_INTENT, next)

        /**
         * No intent for a signed-in user (the caller goes on); else the login, asked for the
         * reason the message names, handing [next] (its extras) back as its result's data once
         * the user signs in.
         */
        @JvmStatic
        fun createLoginIntentIfNeeded(context: Context, titleRes: Int, messageRes: Int, next: Intent): Intent? =
            if (AppData.instance().loginManager.isLoggedIn) null
            else LoginIntents.intentForLogin(context, messageRes).putExtra(EXTRA_RESULT_DATA, next)
    }
}
