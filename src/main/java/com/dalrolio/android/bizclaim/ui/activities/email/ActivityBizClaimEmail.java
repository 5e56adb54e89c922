/*
 * Email step of a business claim flow: collects an email address, acceptance of terms and a
 * marketing opt-in, and passes each widget event to a BizClaimEmailPresenter. The presenter
 * answers through the BizClaimEmailView methods, which toggle error states, show the terms as
 * plain text or as a checkbox, open web pages, show a retry dialog or finish with a result. Inline
 * links are ClickableSpans that createSpannable wraps around a string resource and
 * TextUtils.expandTemplate places into a template. onCreate binds every view and listener before
 * creating and starting the presenter.
 */
package com.dalrolio.android.bizclaim.ui.activities.email;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizclaim.ui.activities.ActivityBizClaim;
import com.dalrolio.android.claimemail.BizClaimEmailPresenter;
import com.dalrolio.android.claimemail.BizClaimEmailView;
import com.dalrolio.android.claimresult.ClaimResultHandler;
import com.dalrolio.android.errors.ErrorInfo;
import com.dalrolio.android.injection.Injector;
import com.dalrolio.android.intentfetcher.WebViewIntentFetcher;
import com.dalrolio.android.intentfetcherimpl.WebViewIntentFetcherImpl;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.viewmodel.BizClaimEmailViewModel;

import java.util.EnumSet;

public class ActivityBizClaimEmail extends ActivityBizClaim implements BizClaimEmailView {

    public TextView tosErrorMessage;
    public TextView termsText;

    public EditText emailField;
    public View emailContainer;
    public View clearButton;
    public View errorContainer;
    public CheckBox termsCheckBox;
    public CheckBox marketingCheckBox;
    public View marketingWarning;

    public BizClaimEmailPresenter presenter;
    /**
     * onTextChanged runs for every edit, including setText from setEmail and the clear button, and
     * sends the presenter the whole current text.
     */
    public TextWatcher emailTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            presenter.onEmailChanged(s.toString());
            // Example: clearing leaves length 0, so the clear button is hidden; typing one
            // character shows it again.
            clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // do nothing
        }
    };

    public View.OnFocusChangeListener emailFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus is reported; losing focus is ignored.
            if (hasFocus) {
                presenter.onEmailFocused();
            }
        }
    };

    public View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Setting null empties the field, which fires the text watcher with an empty string.
            emailField.setText(null);
        }
    };

    public ClickableSpan termsSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            presenter.onTermsClicked();
        }
    };
    public ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            presenter.onPrivacyPolicyClicked();
        }
    };

    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The checkbox state at the moment of the tap goes with the event, and the presenter
            // decides whether to proceed.
            presenter.onNextClicked(termsCheckBox.isChecked());
        }
    };

    public View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onLoginClicked();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_biz_claim_email);

        emailField = (EditText) findViewById(R.id.claim_email);
        emailField.addTextChangedListener(emailTextWatcher);
        emailField.setOnFocusChangeListener(emailFocusListener);
        emailContainer = findViewById(R.id.claim_email_container);

        clearButton = findViewById(R.id.claim_email_clear);
        clearButton.setOnClickListener(clearClickListener);

        errorContainer = findViewById(R.id.error_text_container);
        tosErrorMessage = (TextView) findViewById(R.id.tos_error_message);

        termsCheckBox = (CheckBox) findViewById(R.id.terms_and_condition_checkbox);
        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, boolean isChecked) {
                // Only the fact of a change is passed on, not the new state.
                presenter.onTermsCheckedChanged();
            }
        });

        marketingCheckBox = (CheckBox) findViewById(R.id.marketing_email_checkbox);
        marketingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, boolean isChecked) {
                presenter.onMarketingCheckedChanged(isChecked);
            }
        });

        termsText = (TextView) findViewById(R.id.terms_and_condition_text);
        marketingWarning = findViewById(R.id.marketing_email_warning);

        findViewById(R.id.next_step).setOnClickListener(nextClickListener);

        TextView loginText = (TextView) findViewById(R.id.login);
        loginText.setOnClickListener(loginClickListener);
        Spannable loginSpannable = createSpannable(R.string.login, termsSpan);
        // expandTemplate replaces ^1 in the template with the spannable and keeps its span.
        loginText.setText(TextUtils.expandTemplate(getString(R.string.already_have_a_business_account_log_in), loginSpannable));

        // A fresh launch reads the view model from the intent; recreation reads it from the saved
        // bundle.
        BizClaimEmailViewModel params = (savedInstanceState == null)
                ? BizClaimEmailViewModel.fromIntent(getIntent())
                : BizClaimEmailViewModel.fromBundle(savedInstanceState);

        // Created after all views are bound, so any view method called from start finds its fields
        // set.
        presenter = Injector.presenterFactory.get().createEmailPresenter(this, params);
        setPresenter(presenter);
        presenter.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The presenter hears of the back press after the default handling has run.
        presenter.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the result code is passed on. The request code is not checked, so every returning
        // activity is handled the same way.
        ClaimResultHandler.handleResult(this, resultCode);
    }

    @Override
    public void onYesNoDialogSelection(boolean isYes, int requestCode) {
        // Yes on the error dialog retries through the presenter; No closes the screen.
        if (isYes) {
            presenter.onRetry();
        } else {
            finish();
        }
    }

    @Override
    public void showErrorDialog(ErrorInfo error) {
        // Request code 0 is passed, and onYesNoDialogSelection does not look at it.
        showYesNoDialog(error.errorType.getMessage(this), R.string.retry, R.string.go_back, 0);
    }

    @Override
    public void openWebView(int title, int url) {
        // title and url are both string resource ids; the url string is resolved and then parsed.
        Uri uri = Uri.parse(getString(url));
        WebViewIntentFetcher fetcher = AppData.instance().getComponents().getIntentFetchers().getWebViewIntentFetcher();
        String titleString = getString(title);
        // The cast requires the fetcher to be a WebViewIntentFetcherImpl; any other implementation
        // throws ClassCastException.
        startActivity(((WebViewIntentFetcherImpl) fetcher).createWebViewIntent(this, uri, titleString, null,
                EnumSet.noneOf(WebViewFeature.class), BackBehavior.NONE, null));
    }

    @Override
    public void setEmail(String email) {
        emailField.setText(email);
    }

    @Override
    public void showError() {
        errorContainer.setVisibility(View.VISIBLE);
        // hideError restores the selector background that this swap replaces.
        emailContainer.setBackgroundResource(R.drawable.full_bleed_error);
    }

    @Override
    public void hideError() {
        errorContainer.setVisibility(View.GONE);
        emailContainer.setBackgroundResource(R.drawable.selector_full_bleed);
    }

    @Override
    public void showClaimTerms() {
        // Shows the terms as plain text with links, alongside the marketing warning;
        // showTermsCheckbox is the checkbox form.
        setTextWithLinks(termsText, R.string.by_continuing_you_agree_to_yelps_terms_of_service, R.string.terms_of_service);
        termsText.setVisibility(View.VISIBLE);
        marketingWarning.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTermsCheckbox() {
        setTextWithLinks(termsCheckBox, R.string.by_continuing_i_agree_to_yelps_terms_of_service, R.string.terms_of_service);
        termsCheckBox.setPadding(0, 0, 0, 0);
        termsCheckBox.setVisibility(View.VISIBLE);
        marketingCheckBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTosError() {
        tosErrorMessage.setVisibility(View.GONE);
    }

    @Override
    public void showTosError() {
        tosErrorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMarketingChecked(boolean checked) {
        marketingCheckBox.setChecked(checked);
    }

    @Override
    public void finishWithResult() {
        // Uses the same result code that ActivityBizClaimYouAreAlmostThere sets.
        setResult(R.id.result_claim_complete);
        finish();
    }

    @Override
    public Iri getIri() {
        return null;
    }

    // Fills the template with a clickable link text and a clickable privacy policy text.
    public final void setTextWithLinks(TextView view, int templateId, int linkId) {
        // Example: a template with ^1 and ^2 gets the link text bound to termsSpan at ^1 and the
        // privacy policy text bound to privacySpan at ^2.
        Spannable termsSpannable = createSpannable(linkId, termsSpan);
        Spannable privacySpannable = createSpannable(R.string.privacy_policy, privacySpan);
        view.setText(TextUtils.expandTemplate(getString(templateId), termsSpannable, privacySpannable));
        // ClickableSpan taps are delivered only when the view uses LinkMovementMethod.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The span covers the whole string, so a 14-character text gets the span over 0 to 14.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span. The same span
     * object can be attached to several spannables, as termsSpan is.
     */
    public final Spannable createSpannable(int id, ClickableSpan span) {
        String spanText = getString(id);

        Spannable spannable = Spannable.Factory.getInstance().newSpannable(spanText);
        spannable.setSpan(span, 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }
}
