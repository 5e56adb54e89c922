/*
 * Runs the email step of the business claim flow as a passive view. Each user event is forwarded
 * to the presenter: typing, focusing or clearing the field, toggling the opt-in box, tapping
 * submit or help, and tapping a link span. The presenter answers through the set, show, hide, open
 * and finish methods to change what is on screen. The presenter is built in onCreate from
 * view-model data, taken from the launch Intent or from the saved Bundle. Every listener reads the
 * presenter field only at the moment it fires.
 */
package com.dalrolio.android.ui.activities.bizclaim.email;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizclaim.R;
import com.dalrolio.android.injection.BizClaimInjector.ClaimComponent;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.app.BizClaimEmailViewModel;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.ui.activities.bizclaim.ActivityBizClaim;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimFallback;
import com.dalrolio.android.ui.activities.support.WebViewActivity;
import com.dalrolio.android.ui.activities.bizclaim.email.BizClaimEmailContract.BizClaimEmailPresenter;
import com.dalrolio.android.ui.activities.bizclaim.email.BizClaimEmailContract.BizClaimEmailView;

import java.util.EnumSet;

public class ActivityBizClaimEmail extends ActivityBizClaim implements BizClaimEmailView {
    private EditText emailField;
    private View continueButton, loadingView, rootView, clearButton;
    private TextView emailErrorView, bottomText;
    private CheckBox optInCheckBox;
    private BizClaimEmailPresenter presenter;

    private TextWatcher emailTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                                  final int count) {
            presenter.onEmailChanged(s.toString());
            clearButton.setVisibility((s.length() == 0) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                      final int after) {}

        @Override
        public void afterTextChanged(final Editable s) {}
    };
    /**
     * Only a gain of focus is reported; a loss of focus is ignored.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(final View v, final boolean hasFocus) {
            if (hasFocus) {
                presenter.onEmailFocused();
            }
        }
    };
    /**
     * Setting null empties the field, which fires emailTextWatcher, so the presenter receives an
     * empty string and the clear button hides.
     */
    private View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            emailField.setText(null);
        }
    };
    /**
     * Each span instance is reused by every spannable built with it, so this callback fires from
     * the sign-in link and from the first link slot of setLinkedText alike.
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
     * The opt-in state is read only at submit time, so the presenter gets whatever the box holds
     * when the button is tapped.
     */
    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            presenter.onSubmit(optInCheckBox.isChecked());
        }
    };
    private View.OnClickListener helpListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            presenter.onHelpClicked();
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_claim_email);

        emailField = (EditText)findViewById(R.id.email_input);
        // These listeners are attached before the presenter is created further down, and they
        // dereference it only when they fire.
        emailField.addTextChangedListener(emailTextWatcher);
        emailField.setOnFocusChangeListener(focusListener);

        rootView = findViewById(R.id.email_container);
        clearButton = findViewById(R.id.email_clear);
        clearButton.setOnClickListener(clearListener);

        loadingView = findViewById(R.id.error_container);
        emailErrorView = (TextView)findViewById(R.id.email_error);
        bottomText = (TextView)findViewById(R.id.bottom_text);
        optInCheckBox = (CheckBox)findViewById(R.id.opt_in_checkbox);
        // The checked value itself is not passed; the presenter is only told that it changed.
        optInCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                presenter.onOptInChanged();
            }
        });
        continueButton = findViewById(R.id.continue_button);
        findViewById(R.id.submit_button).setOnClickListener(submitListener);

        TextView signInLink = (TextView)findViewById(R.id.sign_in_link);
        signInLink.setOnClickListener(helpListener);
        // expandTemplate puts the link spannable into the template's placeholder and keeps its
        // span, so the inserted words stay clickable.
        Spannable signInSpan = createLinkSpannable(R.string.sign_in_link_text, primaryLinkSpan);
        signInLink.setText(TextUtils.expandTemplate(getString(R.string.sign_in_template), signInSpan));

        BizClaimEmailViewModel bizClaimData;
        // A null Bundle means a fresh launch, so the data comes from the Intent; after recreation
        // the saved Bundle is used instead.
        if (savedInstanceState == null) {
            bizClaimData = BizClaimEmailViewModel.fromIntent(getIntent());
        } else {
            bizClaimData = BizClaimEmailViewModel.fromBundle(savedInstanceState);
        }
        ClaimComponent.Companion companion = ClaimComponent.COMPANION;
        presenter = ClaimComponent.Companion.builder().createEmailPresenter(this, bizClaimData);
        // onViewCreated runs last, after every view above is bound and the base class holds the
        // presenter, so callbacks from it find their views ready.
        setPresenter(presenter);
        presenter.onViewCreated();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is passed on to BizClaimFallback; requestCode and data are not examined
        // here.
        BizClaimFallback.handleResult(this, resultCode);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The presenter is told after the base class has handled the back press.
        presenter.onBackPressed();
    }

    @Override
    public void onYesNoDialogSelection(final boolean positive, final int requestCode) {
        // requestCode is not checked; the only dialog opened here is the error dialog, with
        // request code 0. Positive hands control to the presenter, negative closes the screen.
        if (positive) {
            presenter.onDialogConfirmed();
        } else {
            finish();
        }
    }

    @Override
    public final void setEmail(final String email) {
        emailField.setText(email);
    }

    @Override
    public final void showOptIn() {
        // showOptIn and showContinue each make their own legal text visible and hide the other's.
        setLinkedText(optInCheckBox, R.string.opt_in_template, R.string.policy_link);
        optInCheckBox.setPadding(0, 0, 0, 0);
        optInCheckBox.setVisibility(View.VISIBLE);
        bottomText.setVisibility(View.GONE);
    }

    @Override
    public final void showContinue() {
        setLinkedText(bottomText, R.string.continue_template, R.string.policy_link);
        bottomText.setVisibility(View.VISIBLE);
        continueButton.setVisibility(View.VISIBLE);
        optInCheckBox.setVisibility(View.GONE);
    }

    @Override
    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        rootView.setBackgroundResource(R.drawable.input_error_background);
    }

    @Override
    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
        rootView.setBackgroundResource(R.drawable.input_background);
    }

    @Override
    public final void showError(final ApiExceptionV2 error) {
        // The user's choice comes back through onYesNoDialogSelection.
        showYesNoDialog(error.getDisplayMessage(this), R.string.dialog_positive,
                        R.string.dialog_negative, 0);
    }

    @Override
    public final void showEmailError() {
        emailErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideEmailError() {
        emailErrorView.setVisibility(View.GONE);
    }

    @Override
    public final void openWebView(final int titleResId, final int urlResId) {
        final Uri uri = Uri.parse(getString(urlResId));
        // No web view features are requested and BackBehavior.NONE is used; the two null arguments
        // are passed through as is.
        startActivity(WebViewActivity.getWebIntent(this, uri, getString(titleResId), null, EnumSet.noneOf(WebViewFeature.class),
                                        BackBehavior.NONE, null));
    }

    @Override
    public final void finishWithResult() {
        // The result code is the resource id R.id.claim_result, and no result Intent is set.
        setResult(R.id.claim_result);
        finish();
    }

    /**
     * Fills a two-slot template: the first slot gets the linkResId text wired to the primary span,
     * the second gets terms_link wired to the secondary span. LinkMovementMethod is what lets taps
     * on those spans reach their onClick.
     */
    private void setLinkedText(final TextView textView, final int resId, final int linkResId) {
        textView.setText(TextUtils.expandTemplate(getString(resId),
                        createLinkSpannable(linkResId, primaryLinkSpan),
                        createLinkSpannable(R.string.terms_link, secondaryLinkSpan)));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * One span covers the whole string; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
     * outside the link.
     */
    private Spannable createLinkSpannable(final int resId, final ClickableSpan span) {
        String text = getString(resId);
        Spannable linkSpan = Spannable.Factory.getInstance().newSpannable(text);
        linkSpan.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return linkSpan;
    }

    @Override
    public ViewIri getIri() {
        return null;
    }
}
