/*
 * Runs the SMS verification step: shows the number a code was sent to, takes a four-character code
 * and passes it to a presenter. The code can be submitted by the button or by the keyboard's Done
 * action, and both require exactly four characters. Resend, through the link span or the whole
 * retry text, asks the presenter to resend, clears the input and disables submit. Starting data
 * comes from the intent or from saved state, and child results go to BizClaimFallback as on the
 * other verification screens.
 */
package com.dalrolio.android.ui.activities.bizclaim.verification;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.bizclaim.R;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.injection.BizClaimInjector.ClaimComponent;
import com.dalrolio.android.model.app.BizClaimVerificationSmsViewModel;
import com.dalrolio.android.styleguide.widgets.FlatButton;
import com.dalrolio.android.ui.activities.bizclaim.ActivityBizClaim;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimFallback;
import com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimFailure;

public class ActivityBizClaimVerificationSms extends ActivityBizClaim implements SmsContract.View {

    private TextView statusText;
    private TextView codeInput;
    private FlatButton submitButton;
    private TextView errorText;
    private View errorContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bizclaim_verification_sms);

        statusText = (TextView) findViewById(R.id.status_text);
        codeInput = (TextView) findViewById(R.id.instructions);
        // Every edit is reported to the presenter and then re-checks the submit button.
        codeInput.addTextChangedListener(mCodeWatcher);
        codeInput.setOnEditorActionListener(mEditorActionListener);
        submitButton = (FlatButton) findViewById(R.id.submit);
        submitButton.setOnClickListener(mSubmitListener);
        errorText = (TextView) findViewById(R.id.calling_error_text);
        errorContainer = findViewById(R.id.calling_error);

        TextView retry = (TextView) findViewById(R.id.sms_retry_text);
        String retryNumber = getString(R.string.resend);
        Spannable dialSpan = Spannable.Factory.getInstance().newSpannable(retryNumber);
        // The whole resend word becomes the clickable span inserted into the retry template.
        dialSpan.setSpan(mRetrySpan, 0, retryNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        retry.setText(TextUtils.expandTemplate(getString(R.string.bizclaim_verification_phones_text),
                dialSpan));
        retry.setOnClickListener(mRetryListener);
        // The field is empty on creation, so this starts with submit disabled.
        updateSubmitState();

        BizClaimVerificationSmsViewModel initialInfo;
        if (savedInstanceState == null) {
            initialInfo = BizClaimVerificationSmsViewModel.fromIntent(getIntent());
        } else {
            initialInfo = BizClaimVerificationSmsViewModel.fromBundle(savedInstanceState);
        }

        mPresenter = ClaimComponent.builder()
                .create(this, initialInfo);
        setPresenter(mPresenter);
        mPresenter.start();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Results from the failure screen, started with request code 0, go to the shared fallback
        // handler.
        BizClaimFallback.handleResult(this, resultCode);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        mPresenter.onBackPressed();
    }

    @Override
    public void showPhoneStatus(String number) {
        statusText.setText(getString(R.string.bizclaim_verification_sms_text, number));
    }

    @Override
    public void showFailure(ApiExceptionV2 error) {
        startActivityForResult(ActivityBizClaimFailure.createIntent(this,
                error.getMessage(this)), 0);
    }

    @Override
    public void showErrorMessage(ApiExceptionV2 error) {
        errorContainer.setVisibility(View.VISIBLE);
        // The error appears inline below the input; the screen stays open for another attempt.
        errorText.setText(error.getMessage(this));
    }

    @Override
    public void finishWithSuccess() {
        setResult(R.id.success);
        // Sets the success result before finishing so the caller receives it.
        finish();
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    // Submitting is only possible once the four-digit code is complete.
    private void updateSubmitState() {
        // Length must be exactly 4: "123" disables, "1234" enables, and a longer text such as
        // "12345" disables again.
        submitButton.setEnabled(4 == codeInput.getText().length());
    }

    private SmsContract.Presenter mPresenter;

    private TextWatcher mCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every change, including the clear done by the resend handlers.
            mPresenter.onCodeChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after the text has changed, so the length check sees the new content.
            updateSubmitState();
        }
    };

    private View.OnClickListener mSubmitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends the raw text; the button is enabled only at four characters, so this is the
            // length sent.
            mPresenter.onSubmitCode(codeInput.getText().toString());
        }
    };

    private TextView.OnEditorActionListener mEditorActionListener =
            new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Done submits only at exactly four characters; with any other length the
                    // action is ignored.
                    if (EditorInfo.IME_ACTION_DONE == actionId &&
                            4 == codeInput.getText().length()) {
                        mPresenter.onSubmitCode(codeInput.getText().toString());
                    }
                    // Returning false leaves the action unconsumed, so the editor's default Done
                    // handling still runs.
                    return false;
                }
            };

    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.onResendClicked();
            // Clearing the field also fires mCodeWatcher, which reports onCodeChanged and
            // refreshes the button.
            codeInput.setText("");
            updateSubmitState();
        }
    };

    private ClickableSpan mRetrySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            mPresenter.onResendClicked();
            // Same steps as mRetryListener, reached through the span inside the retry text.
            codeInput.setText("");
            updateSubmitState();
        }
    };
}
