/*
 * Shows an email entry screen for a business whose email domain comes from navigation arguments,
 * and implements the view interface that an injected presenter drives. The presenter is built from
 * a view model whose factory uses those arguments and the current claim flow data. Taps on the
 * field and the continue button go to the presenter. The fragment registers itself with the
 * presenter in onStart and clears itself in onStop. While registered, the presenter calls back to
 * toggle the loading overlay, show field or screen errors, or start the claim flow activity.
 */
package com.dalrolio.android.bizonboard.verification.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.dalrolio.android.R
import com.dalrolio.android.bizonboard.BizClaimFlowActivity
import com.dalrolio.android.bizonboard.widgets.ValidatedEditTextContainer
import com.dalrolio.android.cookbook.CookbookAlert
import com.dalrolio.android.emailverification.EnterYourEmailPresenter
import com.dalrolio.android.emailverification.EnterYourEmailView
import com.dalrolio.android.emailviewmodel.EnterYourEmailViewModel
import com.dalrolio.android.enteremail.EnterYourEmailFragmentArgs
import com.dalrolio.android.onboardingutils.FadeOutListener
import com.dalrolio.android.onboardingutils.claimFlowData
import com.dalrolio.android.cookbook.CookbookSnackbars
import com.dalrolio.android.styleguide.widgets.BurstSpinner
import com.dalrolio.android.styleguide.widgets.Button
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EnterYourEmailFragment : Fragment(), EnterYourEmailView {

    val args: EnterYourEmailFragmentArgs by navArgs()

    /**
     * The factory runs only when this fragment's store has no view model yet, so the claim flow
     * data value is read once at that point and later changes are not passed in.
     */
    private val bizViewModel: EnterYourEmailViewModel by viewModels {
        EnterYourEmailViewModel.Factory(args, claimFlowData().value)
    }
    /**
     * Resolved lazily on first access, which also forces creation of the view model passed as its
     * parameter.
     */
    val presenter: EnterYourEmailPresenter by inject { parametersOf(bizViewModel) }

    private lateinit var emailDomain: TextView
    private lateinit var emailField: EditText
    private lateinit var emailFieldContainer: ValidatedEditTextContainer
    private lateinit var continueButton: Button
    private lateinit var fullScreenLoading: View
    private lateinit var loadingBurst: BurstSpinner
    private lateinit var mainContent: View
    private lateinit var error: View
    private lateinit var errorSubtitle: TextView

    /**
     * The lateinit view fields are assigned here, so any view method called before this point
     * would throw on access.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.biz_onboard_fragment_enter_your_email, container, false)
        emailDomain = rootView.findViewById(R.id.emailDomain)
        emailField = rootView.findViewById(R.id.emailField)
        emailFieldContainer = rootView.findViewById(R.id.emailFieldContainer)
        continueButton = rootView.findViewById(R.id.continueButton)
        fullScreenLoading = rootView.findViewById(R.id.fullScreenLoading)
        loadingBurst = rootView.findViewById(R.id.loadingBurst)
        mainContent = rootView.findViewById(R.id.mainContent)
        error = rootView.findViewById(R.id.error)
        errorSubtitle = rootView.findViewById(R.id.errorSubtitle)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emailDomain.text = args.emailDomain
        continueButton.setOnClickListener { presenter.onContinueClicked(emailField.text.toString()) }
        emailField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Any edit clears an error set by showRequiredFieldError or showEmailFieldError; the
            // error is cleared only when the text is non-null.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let { emailFieldContainer.setError(null) }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        emailField.setOnClickListener {
            presenter.onEmailFieldClicked()
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.setView(this)
    }

    /**
     * Runs after onViewCreated, so the view references are already bound when the presenter
     * starts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.onCreate()
    }

    /**
     * The view is detached before the presenter is told to stop.
     */
    override fun onStop() {
        super.onStop()
        presenter.setView(null)
        presenter.onStop()
    }

    override fun showRequiredFieldError() {
        emailFieldContainer.setError(emailFieldContainer.context.getString(R.string.biz_onboard_required_field))
    }

    /**
     * Combines the presenter's business name and session id with the business id and source from
     * the arguments and the view model's claim flow data.
     */
    override fun openBizClaimFlow(businessName: String?, sessionId: String) {
        val bizClaimFlowActivity = BizClaimFlowActivity
        startActivity(
            bizClaimFlowActivity.createIntent(
                requireContext(),
                businessName,
                args.businessId,
                args.source,
                sessionId,
                bizViewModel.claimFlowData
            )
        )
    }

    /**
     * Skipped when the fragment has no view, because the snackbar needs a view to anchor to; it is
     * shown for 3000 ms.
     */
    override fun showErrorAlert(errorMessage: String) {
        view?.let {
            val cookbookAlert = CookbookAlert(requireContext()).apply {
                setAlertStyle(R.style.Cookbook_Alert_Priority_Medium_Error)
                setMessage(errorMessage)
            }
            CookbookSnackbars.Companion.make(it, cookbookAlert, 3000L).show()
        }
    }

    /**
     * Fades out only if the overlay is currently visible; the completion listener receives the
     * overlay and StopBurstListener.
     */
    override fun hideLoading() {
        fullScreenLoading.visibility.takeIf { it == View.VISIBLE }?.let {
            fullScreenLoading.animate().alpha(0f)
                .setDuration(
                    fullScreenLoading.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                )
                .setListener(FadeOutListener(fullScreenLoading, StopBurstListener))
                .start()
        }
    }

    override fun closeScreen() {
        activity?.finish()
    }

    /**
     * Fades in only when the overlay is not yet visible, starting from alpha 0 so the animation
     * begins fully transparent.
     */
    override fun showLoading() {
        fullScreenLoading.visibility.takeIf { it != View.VISIBLE }?.let {
            fullScreenLoading.alpha = 0f
            fullScreenLoading.visibility = View.VISIBLE
            // Clearing the listener drops any fade-out listener left on this view's shared
            // animator by hideLoading, so it cannot fire at the end of the fade-in.
            fullScreenLoading.animate().alpha(1f)
                .setDuration(
                    fullScreenLoading.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                )
                .setListener(null)
                .start()
        }
        // Started on every call, even when the overlay was already showing.
        loadingBurst.start()
    }

    /**
     * Replaces the main content with the error panel; no method here switches back.
     */
    override fun showErrorScreen(errorMessage: String) {
        mainContent.visibility = View.GONE
        error.visibility = View.VISIBLE
        errorSubtitle.text = errorMessage
    }

    override fun showEmailFieldError(errorMessage: String) {
        emailFieldContainer.setError(errorMessage)
    }
}
