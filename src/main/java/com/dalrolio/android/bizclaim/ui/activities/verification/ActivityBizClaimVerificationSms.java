/*
 * A screen where the user enters the pin from a verification text or asks for another text. The
 * confirm button is enabled only when the input holds exactly 4 characters. A pin can be submitted
 * with the button or with the keyboard's done action at that length. Each edit notifies the
 * presenter. Both resend paths clear the input, which disables the button again. The presenter
 * reports the outcome through showError, showFailure or showClaimComplete.
 */
package com.dalrolio.android.bizclaim.ui.activities.verification;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.bizclaim.ui.activities.ActivityBizClaim;
import com.dalrolio.android.bizclaim.ui.activities.complete.ActivityBizClaimFailure;
import com.dalrolio.android.bizclaimerror.ClaimError;
import com.dalrolio.android.injection.BizClaimInjector;
import com.dalrolio.android.bizclaimresult.ClaimResultHandler;
import com.dalrolio.android.bizclaimverification.VerificationSmsPresenter;
import com.dalrolio.android.bizclaimverification.VerificationSmsView;
import com.dalrolio.android.bizclaimviewmodel.VerificationSmsViewModel;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.styleguide.widgets.FlatButton;

/**
 * Lets the user enter the pin from the verification text message, or request that another
 * text message be sent.
 */
public class ActivityBizClaimVerificationSms extends ActivityBizClaim
        implements VerificationSmsView {

    public VerificationSmsPresenter presenter;

    public TextView pinCodeInput;
    public TextView messageSentTo;
    public TextView errorText;
    public FlatButton confirmButton;
    public View errorContainer;

    /**
     * On each edit, onTextChanged tells the presenter the pin changed and afterTextChanged updates
     * the confirm button. Both also run when the text is cleared programmatically.
     */
    public TextWatcher pinTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            presenter.onPinChanged();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateConfirmButton();
        }
    };

    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The button is enabled only at length 4, so the submitted pin normally has 4
            // characters.
            presenter.submitPin(pinCodeInput.getText().toString());
        }
    };

    public TextView.OnEditorActionListener editorActionListener =
            new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the done action with exactly 4 characters submits. For example, "123"
                    // does nothing and "1234" is sent. Returning false leaves the action
                    // unconsumed, so the default editor handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_DONE &&
                            pinCodeInput.getText().length() == 4) {

                        presenter.submitPin(pinCodeInput.getText().toString());
                    }
                    return false;
                }
            };

    /**
     * Clearing the input also fires the watcher, so the presenter gets onPinChanged and the button
     * turns off.
     */
    public View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.resendText();
            pinCodeInput.setText("");
            updateConfirmButton();
        }
    };

    /**
     * Does the same as resendClickListener, for taps that land on the span inside the send-another
     * text.
     */
    public ClickableSpan resendSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            presenter.resendText();
            pinCodeInput.setText("");
            updateConfirmButton();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_claim_verification_sms);
        messageSentTo = (TextView) findViewById(R.id.message_sent_to);
        pinCodeInput = (TextView) findViewById(R.id.claim_pin_code);
        pinCodeInput.addTextChangedListener(pinTextWatcher);
        pinCodeInput.setOnEditorActionListener(editorActionListener);
        confirmButton = (FlatButton) findViewById(R.id.claim_confirm_code);
        confirmButton.setOnClickListener(confirmClickListener);
        errorText = (TextView) findViewById(R.id.error_text);
        errorContainer = findViewById(R.id.error_text_container);

        TextView claimSendAnotherText = (TextView) findViewById(R.id.claim_send_another_text);
        String tapToSendAnotherText = getString(R.string.tap_to_send_another_text_message);
        Spannable tapToSendAnotherSpannable = Spannable.Factory.getInstance().newSpannable(tapToSendAnotherText);
        // The span covers the whole tap-to-send-another string and is then placed into the ^1
        // placeholder of code_did_not_arrive.
        tapToSendAnotherSpannable.setSpan(resendSpan, 0, tapToSendAnotherText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        claimSendAnotherText.setText(TextUtils.expandTemplate(getString(R.string.code_did_not_arrive),
                tapToSendAnotherSpannable));
        claimSendAnotherText.setOnClickListener(resendClickListener);

        // Runs once before any edit, so the button's state matches the layout's initial text.
        updateConfirmButton();

        VerificationSmsViewModel arguments;
        // A null bundle means a first launch, so the intent supplies the arguments then and the
        // saved bundle after recreation.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            arguments = VerificationSmsViewModel.fromIntent(intent);
        } else {
            arguments = VerificationSmsViewModel.fromBundle(savedInstanceState);
        }

        presenter = BizClaimInjector.INSTANCE.get().createVerificationSmsPresenter(this, arguments);
        setPresenter(presenter);
        presenter.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ClaimResultHandler.handleResult(this, resultCode);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        presenter.onBackPressed();
    }

    @Override
    public void showSentTo(String businessNumber) {
        // Formats the number into the message_sent_to string.
        messageSentTo.setText(getString(R.string.message_sent_to, businessNumber));
    }

    @Override
    public void showError(ClaimError claimError) {
        errorContainer.setVisibility(View.VISIBLE);
        // The message comes from the claim error. Nothing in this class hides the error container
        // afterwards.
        errorText.setText(claimError.error.getMessage(this));
    }

    @Override
    public void showFailure(ClaimError claimError) {
        // The failure screen is started for a result. Its code goes to the shared handler in
        // onActivityResult.
        startActivityForResult(ActivityBizClaimFailure.createIntent(this, claimError.error.getMessage(this)), 0);
    }

    @Override
    public void showClaimComplete() {
        setResult(R.id.result_claim_complete);
        finish();
    }

    /**
     * Length must equal 4 exactly. Both 3 and 5 characters disable the button.
     */
    public final void updateConfirmButton() {
        confirmButton.setEnabled(pinCodeInput.getText().length() == 4);
    }

    @Override
    public Iri getIri() {
        // This screen reports no Iri.
        return null;
    }
}
