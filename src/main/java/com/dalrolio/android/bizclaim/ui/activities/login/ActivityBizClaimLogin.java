/*
 * Runs the login step of the claim flow as a passive view: every edit, focus gain and button tap
 * is forwarded to a BizClaimLoginPresenter, which calls back through BizClaimLoginView methods to
 * fill the form, show errors, open web pages, start SSO screens or finish. onCreate builds the
 * presenter from saved or intent state and starts it. populateForm is where all view fields get
 * looked up and wired, so it must run before any other view callback that touches them. Results
 * from launched screens come back through onActivityResult, and SSO success is reported to the
 * presenter.
 */
package com.dalrolio.android.bizclaim.ui.activities.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizclaim.ui.activities.ActivityBizClaim;
import com.dalrolio.android.bizclaim.ui.activities.complete.ActivityBizClaimFailure;
import com.dalrolio.android.claimerror.BizClaimError;
import com.dalrolio.android.claimresult.ClaimResultHandler;
import com.dalrolio.android.claimstate.BizClaimLoginState;
import com.dalrolio.android.loginclaim.BizClaimLoginPresenter;
import com.dalrolio.android.loginclaim.BizClaimLoginView;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.onboarding.enums.AccountLaunch;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.presenters.PresenterFactories;
import com.dalrolio.android.routers.OnboardingRouter;
import com.dalrolio.android.socialbutton.SocialButtonStyler;
import com.dalrolio.android.webrouter.WebViewRouter;

import java.util.EnumSet;
import java.util.Locale;

public class ActivityBizClaimLogin extends ActivityBizClaim implements BizClaimLoginView {
    /**
     * These view fields stay null until populateForm assigns them, so the listeners and show/clear
     * methods below depend on it having run.
     */
    public EditText emailEditText;
    public TextView errorText;
    public View emailClearButton;
    public View errorTextContainer;
    public View googleSignUpButton;
    public View emailContainer;
    public View passwordContainer;
    public View passwordClearButton;
    public View facebookSignUpButton;
    public BizClaimLoginPresenter presenter;
    public EditText passwordEditText;
    /**
     * The same watcher is attached to both the email and password fields. Any edit in either one
     * sends both current values to the presenter, so it always sees the whole credential pair, and
     * then refreshes the clear buttons.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            presenter.onCredentialsChanged(
                    emailEditText.getText().toString(),
                    passwordEditText.getText().toString());
            updateClearButtons();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    /**
     * Only focus gain is reported. Losing focus does nothing, and views other than the two fields
     * are ignored.
     */
    public View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                if (view.getId() == R.id.claim_email) {
                    presenter.onEmailFocused();
                } else if (view.getId() == R.id.claim_password) {
                    presenter.onPasswordFocused();
                }
            }
        }
    };
    /**
     * Clearing with setText(null) leaves the field empty and fires the text watcher, so the
     * presenter receives the empty value and the matching clear button hides.
     */
    public View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.claim_email_clear) {
                emailEditText.setText(null);
            } else if (view.getId() == R.id.claim_password_clear) {
                passwordEditText.setText(null);
            }
        }
    };
    /**
     * These two spans are wrapped around link text by createLinkSpan, and their taps are passed
     * straight to the presenter.
     */
    public ClickableSpan termsSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            presenter.onTermsOfServiceClicked();
        }
    };
    public ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            presenter.onPrivacyPolicyClicked();
        }
    };
    public View.OnClickListener signUpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onSignUpClicked();
        }
    };
    public View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onLoginClicked();
        }
    };
    public View.OnClickListener facebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onFacebookClicked();
        }
    };
    public View.OnClickListener googleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onGoogleClicked();
        }
    };

    /**
     * A field with length 0 hides its clear button (GONE), and any other length shows it. For
     * example, email "a" with an empty password shows only the email clear button.
     */
    public final void updateClearButtons() {
        emailClearButton.setVisibility((emailEditText.getText().length() == 0) ? View.GONE : View.VISIBLE);
        passwordClearButton.setVisibility((passwordEditText.getText().length() == 0) ? View.GONE : View.VISIBLE);
    }

    @Override
    public Iri getIri() {
        return null;
    }

    /**
     * This undoes every mark left by showError, showInvalidEmailError and showPasswordLengthError
     * by hiding the message and restoring both normal backgrounds.
     */
    @Override
    public void clearErrors() {
        errorTextContainer.setVisibility(View.GONE);
        emailContainer.setBackgroundResource(R.drawable.selector_full_bleed);
        passwordContainer.setBackgroundResource(R.drawable.selector_full_bleed);
    }

    @Override
    public void finishWithSuccess() {
        // An id resource is used as the result code for the caller, and then this screen closes.
        setResult(R.id.result_claim_complete);
        finish();
    }

    @Override
    public void launchSsoSignUp() {
        // Sign-up and login both use request code 1091, so onActivityResult treats success from
        // either screen the same way.
        startActivityForResult(OnboardingRouter.instance().getSignUpIntent(AccountLaunch.SSO_SOCIAL_LOGIN, false), 1091);
    }

    @Override
    public void launchSsoLogin() {
        startActivityForResult(OnboardingRouter.instance().getLoginIntent(AccountLaunch.SSO_SOCIAL_LOGIN, false), 1091);
    }

    @Override
    public void openWebPage(int aTitle, int urlResId) {
        // The URL and the title both come from string resources. The page opens with no
        // WebViewFeature flags and no back behavior.
        Uri url = Uri.parse(getString(urlResId));
        WebViewRouter router = (WebViewRouter) AppData.getInstance().getAppComponent().getRouterProvider().getWebViewRouter();
        startActivity(router.createWebViewIntent(this, url, getString(aTitle), null, EnumSet.noneOf(WebViewFeature.class), BackBehavior.NONE, null));
    }

    @Override
    public void populateForm(String email, String password, Locale locale) {
        // Each field is looked up, given its initial text and then wired to its listeners. The
        // text is set before the watcher is added, so filling the form does not call
        // onCredentialsChanged.
        EditText emailEditText2 = (EditText) findViewById(R.id.claim_email);
        this.emailEditText = emailEditText2;
        emailEditText2.setText(email);
        this.emailEditText.addTextChangedListener(this.textWatcher);
        this.emailEditText.setOnFocusChangeListener(this.focusChangeListener);
        this.emailContainer = findViewById(R.id.claim_email_container);
        this.emailClearButton = findViewById(R.id.claim_email_clear);
        this.emailClearButton.setOnClickListener(this.clearClickListener);
        EditText passwordEditText2 = (EditText) findViewById(R.id.claim_password);
        this.passwordEditText = passwordEditText2;
        // The password field is given the default typeface.
        passwordEditText2.setTypeface(Typeface.DEFAULT);
        this.passwordEditText.setText(password);
        this.passwordEditText.addTextChangedListener(this.textWatcher);
        this.passwordEditText.setOnFocusChangeListener(this.focusChangeListener);
        this.passwordContainer = findViewById(R.id.claim_password_container);
        this.passwordClearButton = findViewById(R.id.claim_password_clear);
        this.passwordClearButton.setOnClickListener(this.clearClickListener);
        this.errorText = (TextView) findViewById(R.id.error_text);
        this.errorTextContainer = findViewById(R.id.error_text_container);
        this.facebookSignUpButton = findViewById(R.id.facebook_sign_up);
        this.googleSignUpButton = findViewById(R.id.google_sign_up);
        findViewById(R.id.login).setOnClickListener(this.loginClickListener);
        this.facebookSignUpButton.setOnClickListener(this.facebookClickListener);
        this.googleSignUpButton.setOnClickListener(this.googleClickListener);
        SocialButtonStyler.INSTANCE.styleFacebookButton(this.facebookSignUpButton);
        SocialButtonStyler.styleGoogleButton(this.googleSignUpButton);
        TextView signUpText = (TextView) findViewById(R.id.sign_up);
        signUpText.setOnClickListener(this.signUpClickListener);
        // expandTemplate puts the span returned by createLinkSpan in place of the template's
        // placeholder and keeps the span, so the inserted text stays clickable.
        signUpText.setText(TextUtils.expandTemplate(
                getString(R.string.log_in_to_your_existing_yelp_for_business_owners_account),
                createLinkSpan(R.string.do_not_have_an_account_sign_up, this.termsSpan)));
        // The watcher did not fire while the form was being filled, so the clear buttons get their
        // first visibility here.
        updateClearButtons();
    }

    @Override
    public void showError(String message) {
        // A general error highlights both fields, unlike the field-specific errors below.
        this.errorText.setText(message);
        this.errorTextContainer.setVisibility(View.VISIBLE);
        this.emailContainer.setBackgroundResource(R.drawable.full_bleed_error);
        this.passwordContainer.setBackgroundResource(R.drawable.full_bleed_error);
    }

    @Override
    public void showFailure(BizClaimError failure) {
        // The failure screen is started with request code 0 and gets the error text resolved
        // against this context. Its result arrives in onActivityResult and goes to
        // ClaimResultHandler.
        startActivityForResult(ActivityBizClaimFailure.newIntent(this, failure.message.getString(this)), 0);
    }

    @Override
    public void showInvalidEmailError() {
        // Only the email container is highlighted. The password background is left as it is until
        // clearErrors runs.
        this.errorText.setText(R.string.the_email_address_is_invalid);
        this.errorTextContainer.setVisibility(View.VISIBLE);
        this.emailContainer.setBackgroundResource(R.drawable.full_bleed_error);
    }

    @Override
    public void showLoginTerms() {
        showTermsText(R.string.by_continuing_you_agree_to_yelps_terms_of_service);
    }

    @Override
    public void showPasswordLengthError() {
        // The number 6 is formatted into the message text.
        this.errorText.setText(getString(R.string.your_password_must_be_at_least_x_characters_long, 6));
        this.errorTextContainer.setVisibility(View.VISIBLE);
        this.passwordContainer.setBackgroundResource(R.drawable.full_bleed_error);
    }

    @Override
    public void showSignUpTerms() {
        showTermsText(R.string.by_continuing_i_agree_to_yelps_terms_of_service);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to ClaimResultHandler first, whatever the request code.
        ClaimResultHandler.handleActivityResult(this, resultCode);
        // 1091 is the request code of the SSO sign-up and login screens
        if (requestCode == 1091 && resultCode == -1) {
            // resultCode -1 is Activity.RESULT_OK, so cancelled or failed SSO returns do not reach
            // the presenter.
            this.presenter.onSsoLoginSuccess();
        }
    }

    @Override
    public void onBackPressed() {
        // The platform's back handling runs first, and the presenter is notified afterwards.
        super.onBackPressed();
        this.presenter.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_claim_login);
        // A fresh start reads state from the launching intent. A recreated activity restores it
        // from the saved bundle instead.
        BizClaimLoginState args = savedInstanceState == null ? BizClaimLoginState.fromIntent(getIntent()) : BizClaimLoginState.fromBundle(savedInstanceState);
        this.presenter = PresenterFactories.BIZ_CLAIM.get().createLoginPresenter(this, args);
        setPresenter(this.presenter);
        // The presenter is registered with the base class before it starts.
        this.presenter.start();
    }

    /**
     * The template gets two placeholders: the first becomes the terms link and the second the
     * privacy link.
     */
    public final void showTermsText(int messageResId) {
        TextView termsText = (TextView) findViewById(R.id.terms_and_condition_text);
        termsText.setText(TextUtils.expandTemplate(getString(messageResId),
                createLinkSpan(R.string.terms_of_service, this.termsSpan),
                createLinkSpan(R.string.privacy_policy, this.privacySpan)));
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final Spannable createLinkSpan(int stringResId, ClickableSpan clickableSpan) {
        // The span covers the whole string. For example, a 14-character link text gets the span
        // from 0 to 14, so any tap on it triggers the handler.
        String string = getString(stringResId);
        Spannable text = Spannable.Factory.getInstance().newSpannable(string);
        // 33 = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        text.setSpan(clickableSpan, 0, string.length(), 33);
        return text;
    }
}
