/*
 * Runs the email-and-password login step of the business claim flow as a passive view. onCreate
 * only builds the presenter from Intent or saved-Bundle data and calls onViewCreated. The form's
 * views are bound and wired later, in populateForm, which receives an email, a password hint and a
 * locale. After that, edits, focus gains, clears, and taps on the button text, sign-in link and
 * legal links go to the presenter. The presenter answers through the error, web view,
 * failure-screen and finish methods. The text watcher and updateClearButtons read both fields, so
 * they depend on populateForm having run first.
 */
package com.dalrolio.android.ui.activities.bizclaim.login;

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

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizclaim.R;
import com.dalrolio.android.injection.BizClaimInjector.ClaimComponent;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.app.BizClaimLoginViewModel;
import com.dalrolio.android.model.privacypolicy.enums.GDPRCountries;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.ui.activities.bizclaim.ActivityBizClaim;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimFallback;
import com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimFailure;
import com.dalrolio.android.ui.activities.bizclaim.login.BizClaimLoginContract.BizClaimLoginPresenter;
import com.dalrolio.android.ui.activities.bizclaim.login.BizClaimLoginContract.BizClaimLoginView;
import com.dalrolio.android.ui.activities.support.WebViewActivity;

import java.util.EnumSet;
import java.util.Locale;

public class ActivityBizClaimLogin extends ActivityBizClaim implements BizClaimLoginView {
    private EditText emailField, passwordField;
    private View emailBackground, emailClearButton, passwordBackground, passwordClearButton;
    private TextView errorText;
    private View errorContainer;
    private BizClaimLoginPresenter presenter;

    /**
     * One watcher serves both fields and always sends both current values, so the presenter sees
     * the whole form whichever field changed. It then refreshes both clear buttons.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                                  final int count) {
            presenter.onTextChanged(emailField.getText().toString(),
                            passwordField.getText().toString());
            updateClearButtons();
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                      final int after) {}

        @Override
        public void afterTextChanged(final Editable s) {}
    };

    /**
     * The view id tells the two fields apart; only a gain of focus is reported.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(final View v, final boolean hasFocus) {
            if (hasFocus) {
                final int id = v.getId();
                if (id == R.id.email_input) {
                    presenter.onEmailFocused();
                } else if (id == R.id.password_input) {
                    presenter.onPasswordFocused();
                }
            }
        }
    };

    /**
     * Shared by both clear buttons and dispatched by view id. Setting null fires textWatcher,
     * which updates the presenter and hides the matching button.
     */
    private View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final int id = v.getId();
            if (id == R.id.email_clear) {
                emailField.setText(null);
            } else if (id == R.id.password_clear) {
                passwordField.setText(null);
            }
        }
    };
    /**
     * This span backs both the login button text and the privacy link, so either one reports
     * onPrimaryLinkClicked.
     */
    private ClickableSpan primaryLinkSpan = new ClickableSpan() {
        @Override
        public void onClick(final View widget) {
            presenter.onPrimaryLinkClicked();
        }
    };
    private ClickableSpan secondaryLinkSpan = new ClickableSpan() {
        @Override
        public void onClick(final View widget) {
            presenter.onSecondaryLinkClicked();
        }
    };
    /**
     * Attached to the whole button text; secondaryActionListener below is attached to the sign-in
     * link.
     */
    private View.OnClickListener primaryActionListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            presenter.onSubmit();
        }
    };
    private View.OnClickListener secondaryActionListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            presenter.onHelpClicked();
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_claim_login);

        BizClaimLoginViewModel bizClaimPasswordData;
        // A null Bundle means a fresh launch, so the data comes from the Intent; after recreation
        // it comes from the saved Bundle.
        if (savedInstanceState == null) {
            bizClaimPasswordData = BizClaimLoginViewModel.fromIntent(getIntent());
        } else {
            bizClaimPasswordData = BizClaimLoginViewModel.fromBundle(savedInstanceState);
        }
        ClaimComponent.Companion companion = ClaimComponent.COMPANION;
        presenter = ClaimComponent.Companion.builder().createLoginPresenter(this, bizClaimPasswordData);
        setPresenter(presenter);
        // The fields are not bound yet at this point; they are bound when populateForm is called.
        presenter.onViewCreated();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers the failure screen started for result; only resultCode is passed on to
        // BizClaimFallback.
        BizClaimFallback.handleResult(this, resultCode);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The presenter is told after the base class has handled the back press.
        presenter.onBackPressed();
    }

    @Override
    public final void populateForm(final String emailAddress, final String passwordHint,
                             final Locale locale) {
        emailField = (EditText)findViewById(R.id.email_input);
        // Text is set before the watcher is attached, so filling the form sends no change to the
        // presenter. The clear buttons are set at the end by updateClearButtons instead.
        emailField.setText(emailAddress);
        emailField.addTextChangedListener(textWatcher);
        emailField.setOnFocusChangeListener(focusListener);
        emailBackground = findViewById(R.id.email_container);
        emailClearButton = findViewById(R.id.email_clear);
        emailClearButton.setOnClickListener(clearListener);

        passwordField = (EditText)findViewById(R.id.password_input);
        passwordField.setTypeface(Typeface.DEFAULT);
        // passwordHint becomes the field's actual text, not a hint attribute.
        passwordField.setText(passwordHint);
        passwordField.addTextChangedListener(textWatcher);
        passwordField.setOnFocusChangeListener(focusListener);
        passwordBackground = findViewById(R.id.password_container);
        passwordClearButton = findViewById(R.id.password_clear);
        passwordClearButton.setOnClickListener(clearListener);

        errorText = (TextView)findViewById(R.id.error_text);
        errorContainer = findViewById(R.id.error_container);

        View signInLink = findViewById(R.id.sign_in_link);
        signInLink.setOnClickListener(secondaryActionListener);

        TextView buttonText = (TextView)findViewById(R.id.button_text);
        buttonText.setOnClickListener(primaryActionListener);
        Spannable buttonSpan = createLinkSpannable(R.string.login_button_link, primaryLinkSpan);
        buttonText.setText(TextUtils.expandTemplate(getString(R.string.login_button_template), buttonSpan));

        Spannable termsSpan = createLinkSpannable(R.string.terms_link, secondaryLinkSpan);

        TextView bottomText = (TextView)findViewById(R.id.bottom_text);
        String stringFormat;
        Spannable privacyOrTOSSpan;
        // If the locale's country code is in GDPRCountries, legal_template_gdpr with policy_link
        // is used; any other country gets legal_template with policy_link_non_gdpr. In both cases
        // the policy text goes first, on the primary span, and the terms text second, on the
        // secondary span.
        if (GDPRCountries.contains(locale.getCountry())) {
            stringFormat = getString(R.string.legal_template_gdpr);
            privacyOrTOSSpan = createLinkSpannable(R.string.policy_link, primaryLinkSpan);
        } else {
            stringFormat = getString(R.string.legal_template);
            privacyOrTOSSpan = createLinkSpannable(R.string.policy_link_non_gdpr, primaryLinkSpan);
        }
        bottomText.setText(TextUtils.expandTemplate(stringFormat, privacyOrTOSSpan, termsSpan));
        // Without LinkMovementMethod, taps on the two spans in bottomText would not reach their
        // onClick.
        bottomText.setMovementMethod(LinkMovementMethod.getInstance());

        // Needed because the text was set before the watcher existed. For example, a filled email
        // with an empty hint shows only the email clear button.
        updateClearButtons();
    }

    @Override
    public final void showEmailError() {
        // Only the email input is marked as in error; hideError later resets both inputs.
        errorText.setText(R.string.invalid_email);
        errorContainer.setVisibility(View.VISIBLE);
        emailBackground.setBackgroundResource(R.drawable.input_error_background);
    }

    @Override
    public final void showPasswordError() {
        // 6 is passed as the format argument of password_too_short.
        errorText.setText(getString(R.string.password_too_short, 6));
        errorContainer.setVisibility(View.VISIBLE);
        passwordBackground.setBackgroundResource(R.drawable.input_error_background);
    }

    @Override
    public final void showError(final String message) {
        // A free-form message marks both inputs in error; hideError is the one reset for all three
        // show methods.
        errorText.setText(message);
        errorContainer.setVisibility(View.VISIBLE);
        emailBackground.setBackgroundResource(R.drawable.input_error_background);
        passwordBackground.setBackgroundResource(R.drawable.input_error_background);
    }

    @Override
    public final void hideError() {
        errorContainer.setVisibility(View.GONE);
        emailBackground.setBackgroundResource(R.drawable.input_background);
        passwordBackground.setBackgroundResource(R.drawable.input_background);
    }

    @Override
    public final void openWebView(final int titleResId, final int urlResId) {
        final Uri uri = Uri.parse(getString(urlResId));
        startActivity(WebViewActivity.getWebIntent(this, uri, getString(titleResId), null, EnumSet.noneOf(WebViewFeature.class),
                                        BackBehavior.NONE, null));
    }

    @Override
    public final void showFailureScreen(final ApiExceptionV2 claimError) {
        final Intent failure = ActivityBizClaimFailure.createIntent(this, claimError.getDisplayMessage(this));
        // Request code 0 is used, and the failure screen's result code comes back through
        // onActivityResult.
        startActivityForResult(failure, 0);
    }

    @Override
    public final void finishWithResult() {
        // The result code is the resource id R.id.claim_result, and no result Intent is set.
        setResult(R.id.claim_result);
        finish();
    }

    private Spannable createLinkSpannable(final int resId, final ClickableSpan span) {
        final String text = getString(resId);
        Spannable linkSpan = Spannable.Factory.getInstance().newSpannable(text);
        // One span covers the whole string; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // outside the link.
        linkSpan.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return linkSpan;
    }

    /**
     * Each button follows its own field. For example, an empty email with the password "abc" hides
     * the email clear button and shows the password one.
     */
    private void updateClearButtons() {
        emailClearButton.setVisibility((emailField.getText().length() == 0) ? View.GONE
                        : View.VISIBLE);
        passwordClearButton.setVisibility((passwordField.getText().length() == 0) ? View.GONE
                        : View.VISIBLE);
    }

    @Override
    public Iri getIri() {
        return null;
    }
}
