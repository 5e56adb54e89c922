/*
 * Runs the confirm step of emailed-link (passwordless) login: it shows a "link sent" banner for an
 * email passed in the arguments, lets the user edit that email, and turns button clicks into
 * events for a PasswordlessConfirmPresenter. The presenter and this fragment share one
 * PasswordlessConfirmModel object, and the presenter's states come back to the @StateHandler
 * methods, which swap visible controls, show banners, a toast or a dialog, or open an email app.
 * Editing the email switches the screen back to a login form with terms text and, in GDPR
 * countries, a checkbox the user must tick. Whenever the view is destroyed, a hosting
 * ActivityLogin is told to show its password step.
 */
package com.dalrolio.android.onboarding.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import com.dalrolio.android.R
import com.dalrolio.android.alerttoast.AlertToast
import com.dalrolio.android.model.privacypolicy.enums.GDPRCountries
import com.dalrolio.android.cookbook.CookbookAlert
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookTextInput
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.presentation.Presenter as MviPresenter
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.onboarding.presenters.PasswordlessConfirmEvent
import com.dalrolio.android.onboarding.presenters.PasswordlessConfirmState
import com.dalrolio.android.passwordlessmodel.PasswordlessConfirmModel
import com.dalrolio.android.onboarding.presenters.PasswordlessConfirmPresenter
import com.dalrolio.android.support.automvi.view.YelpMviFragment
import com.dalrolio.android.util.StringUtils
import com.dalrolio.android.util.YelpLog

class PasswordlessConfirmFragment :
    YelpMviFragment<PasswordlessConfirmEvent, PasswordlessConfirmState>(null), org.koin.core.component.KoinComponent {

    lateinit var loginInstructionTextView: CookbookTextView
    lateinit var loginEmailTextInput: CookbookTextInput
    lateinit var openEmailAppBtn: CookbookButton
    lateinit var resentLinkBtn: CookbookButton
    lateinit var signinWithPasswordBtn: CookbookTextView
    lateinit var alertBanner: CookbookAlert
    lateinit var loginBtn: CookbookButton
    lateinit var tosComponent: LinearLayout
    lateinit var tosPolicyAgreement: CookbookTextView
    lateinit var tosCheckBox: CheckBox

    /**
     * The same object is handed to the presenter, so the fragment's writes (email, flags) and the
     * presenter's writes are seen by both sides.
     */
    val passwordlessState = PasswordlessConfirmModel()
    val emailWatcher = EmailTextWatcher()

    /**
     * Resolves Koin from the global context, so Koin must be started before anything here injects
     * from it.
     */
    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()

    override fun createPresenter(): MviPresenter<PasswordlessConfirmEvent> {
        return PasswordlessConfirmPresenter(eventBus, passwordlessState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.native_psl_confirmation_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as? ActivityLogin)?.showPasswordStep()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each cast throws ClassCastException if the layout puts a different view type under that
        // id.
        loginInstructionTextView = findView(R.id.email_confirmation_instruction) as CookbookTextView
        loginEmailTextInput = findView(R.id.login_email) as CookbookTextInput
        openEmailAppBtn = findView(R.id.open_email_app_btn) as CookbookButton
        resentLinkBtn = findView(R.id.resend_link_btn) as CookbookButton
        signinWithPasswordBtn = findView(R.id.login_with_password) as CookbookTextView
        alertBanner = findView(R.id.alert_banner) as CookbookAlert
        loginBtn = findView(R.id.login_btn) as CookbookButton
        tosComponent = findView(R.id.terms_of_service_component) as LinearLayout
        tosPolicyAgreement = findView(R.id.terms_of_service_text) as CookbookTextView
        tosCheckBox = findView(R.id.terms_of_service_checkbox) as CheckBox

        passwordlessState.run {
            // A missing argument leaves the model as it was, except isFromOnboarding, which falls
            // back to false.
            arguments?.let { isFromOnboarding = it.getBoolean("key_is_from_onboarding", false) }
            arguments?.getString("key_redirect_url")?.let { redirectUrl = it }
            arguments?.getString("key_email_address")?.let { address ->
                emailAddress = address

                loginInstructionTextView.text = resources.getString(R.string.enter_your_email_to_log_in)
                // The watcher is only added further down, so filling in the passed address here
                // does not switch the screen into login mode.
                loginEmailTextInput.editText.setText(address)

                showLinkSentMessage(address)
            }
        }

        // Both events carry the method name "email" and no second value.
        resentLinkBtn.setOnClickListener { fireEvent(PasswordlessConfirmEvent.ResendLinkButtonClicked("email", null)) }
        loginBtn.setOnClickListener { fireEvent(PasswordlessConfirmEvent.LoginButtonClicked("email", null)) }
        openEmailAppBtn.setOnClickListener { fireEvent(PasswordlessConfirmEvent.OpenEmailAppButtonClicked) }
        loginEmailTextInput.editText.addTextChangedListener(emailWatcher)
        signinWithPasswordBtn.setOnClickListener { fireEvent(PasswordlessConfirmEvent.SignInWithPasswordButtonClicked) }
    }

    fun showLinkSentMessage(email: String?) {
        alertBanner.applyStyle(R.style.Cookbook_Alert_Priority_High_Success)
        // The email is put into the string resource first and the result is then parsed as HTML,
        // so markup in that resource shows as styled text.
        alertBanner.updateTitle(Html.fromHtml(resources.getString(R.string.we_sent_a_link_to, email)))
        alertBanner.updateSubtitle(getString(R.string.link_resend_success_secondary))
        alertBanner.setVisibility(View.VISIBLE)
    }

    @StateHandler(stateClass = PasswordlessConfirmState.NetworkError::class)
    private fun displayNetworkErrorDialog() {
        dialogHost.showInfoDialog(
            getString(R.string.login),
            getString(R.string.not_connected_to_internet)
        )
    }

    @StateHandler(stateClass = PasswordlessConfirmState.ShowPasswordLogin::class)
    private fun displayPasswordLoginScreen() {
        // Removing itself ends this fragment's view, and onDestroyView then asks the activity for
        // the password step.
        requireActivity().supportFragmentManager.beginTransaction().apply {
            remove(this@PasswordlessConfirmFragment)
            commit()
        }
    }

    @StateHandler(stateClass = PasswordlessConfirmState.LoginSuccess::class)
    private fun onLoginSuccess() {
        // Undoes the watcher's login-form layout: link actions shown again, login button and terms
        // hidden.
        passwordlessState.emailAddress?.let { showLinkSentMessage(it) }

        openEmailAppBtn.setVisibility(View.VISIBLE)
        resentLinkBtn.setVisibility(View.VISIBLE)
        signinWithPasswordBtn.setVisibility(View.VISIBLE)
        loginBtn.setVisibility(View.GONE)
        tosComponent.setVisibility(View.GONE)
    }

    @StateHandler(stateClass = PasswordlessConfirmState.ResendLinkFailed::class)
    private fun onResendLinkFailed() {
        alertBanner.applyStyle(R.style.Cookbook_Alert_Priority_High_Error)
        alertBanner.updateTitle(getString(R.string.link_resend_error_primary))
        alertBanner.updateSubtitle(getString(R.string.link_resend_error_secondary))
        alertBanner.setVisibility(View.VISIBLE)
    }

    @StateHandler(stateClass = PasswordlessConfirmState.ResendLinkSuccess::class)
    private fun onResendLinkSuccess() {
        // The toast is attached to the root view and shown for 3000 ms.
        AlertToast.make(
            requireView().getRootView(),
            CookbookAlert(requireContext()).apply {
                applyStyle(R.style.Cookbook_Alert_Priority_Medium_Success)
                updateTitle(resources.getString(R.string.link_resent))
            },
            3000L
        ).show()
    }

    @StateHandler(stateClass = PasswordlessConfirmState.OpenEmailApp::class)
    private fun openEmailApp() {
        // ACTION_MAIN with CATEGORY_APP_EMAIL opens an email app's main screen, and the two flags
        // launch it as a separate document and task. If no email app exists, the error is logged
        // remotely and the screen stays as it is.
        Intent(Intent.ACTION_MAIN).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            addCategory(Intent.CATEGORY_APP_EMAIL)
        }.let {
            try {
                startActivity(it)
            } catch (e: ActivityNotFoundException) {
                YelpLog.remoteError("native_passwordless", e.message)
            }
        }
    }

    fun isEmailValid(): Boolean {
        val email = loginEmailTextInput.editText.text.toString().trim()
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Inner, so it can read the fragment's views and model. Only afterTextChanged does work.
     */
    inner class EmailTextWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            val state = passwordlessState
            val newEmailAddress = loginEmailTextInput.editText.text.toString().trim()

            // emailAddress is only updated when the typed text is valid, so while the text stays
            // invalid every keystroke rebuilds this form. Typing back exactly the stored address
            // leaves the layout unchanged.
            if (newEmailAddress != state.emailAddress) {
                openEmailAppBtn.setVisibility(View.GONE)
                resentLinkBtn.setVisibility(View.GONE)
                signinWithPasswordBtn.setVisibility(View.GONE)
                loginBtn.setVisibility(View.VISIBLE)
                tosComponent.setVisibility(View.VISIBLE)

                val skipTosCheckbox = state.skipTosCheckbox
                val linkColor = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.ref_color_teal_500)
                val termsOfService = StringUtils.createLinkSpan(
                    requireContext(),
                    R.string.terms_of_service,
                    R.string.terms_of_service_url,
                    linkColor
                )
                val privacyPolicy = StringUtils.createLinkSpan(
                    requireContext(),
                    R.string.privacy_policy,
                    R.string.privacy_policy_url,
                    linkColor
                )
                var text = getString(R.string.by_continuing_you_agree_to_yelps_terms_of_service)
                // Country code of the first configured locale, for example "DE", is what decides
                // the GDPR case.
                val currentLocale = resources.configuration.locales.get(0).country

                // Once set here, hasAgreementTosCheckbox is never cleared in this class, so the
                // tick requirement stays until the model changes elsewhere.
                if (GDPRCountries.isGdprCountry(currentLocale) && !skipTosCheckbox) {
                    text = getString(R.string.i_agree_to_yelps_terms_of_service)
                    tosCheckBox.visibility = View.VISIBLE
                    tosPolicyAgreement.gravity = Gravity.START
                    state.hasAgreementTosCheckbox = true
                }

                tosPolicyAgreement.text = TextUtils.expandTemplate(text, termsOfService, privacyPolicy)
                tosPolicyAgreement.movementMethod = LinkMovementMethod.getInstance()
                // The listener is replaced each time this block runs, so only one is ever active.
                tosCheckBox.setOnClickListener {
                    fireEvent(PasswordlessConfirmEvent.TosCheckboxClicked)
                    // The presenter records the tick only once the event reaches it, later, so the box is read here.
                    loginBtn.isEnabled = isEmailValid() && (!state.hasAgreementTosCheckbox || tosCheckBox.isChecked)
                }

                // Only a valid address is stored, so the model always holds the last valid email
                // typed or passed in.
                if (isEmailValid()) {
                    state.emailAddress = newEmailAddress
                }
            }

            // Example: valid email, GDPR checkbox required, box not yet clicked according to the
            // model, so the button stays disabled. The checkbox listener above instead reads the
            // box's own checked state.
            loginBtn.isEnabled = isEmailValid() && (!state.hasAgreementTosCheckbox || state.hasUserClickedTosCheckbox)
        }
    }
}
