/*
 * Collects the primary phone number for a business claim, with a presenter from AppData's factory
 * holding the logic. The activity forwards text edits, submit clicks and verification results to
 * the presenter, and applies the view calls the presenter makes back. Parameters come from the
 * "biz_id" intent extra on a fresh start and from saved state after recreation. Verification runs
 * in a separate activity, and its result codes are routed back to the presenter. The result stays
 * result_unverified unless finishWithVerified replaces it.
 */
package com.dalrolio.android.ui.activities.bizclaim.phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.PrimaryPhoneParams;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.styleguide.widgets.FlatButton;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.bizclaim.verification.VerificationIntents;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimFallback;

public class ActivityBizClaimPrimaryBusinessPhone extends YelpActivity
        implements PrimaryPhoneContract.PrimaryPhoneView {

    private PrimaryPhoneContract.PrimaryPhonePresenter mPresenter;
    private EditText mPhoneField;
    private FlatButton mSubmitButton;
    private View mProgressView;
    private TextView mStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_biz_claim_primary_business_phone);
        mPhoneField = (EditText) findViewById(R.id.phone_field);
        // The watcher calls mPresenter, which is assigned further down, so the field's text must
        // not change before the presenter exists. Text set through setPhoneNumber also fires the
        // watcher.
        mPhoneField.addTextChangedListener(mPhoneWatcher);
        // Posting to the field runs the keyboard request on the UI thread 300 ms later, after the
        // view is attached.
        mPhoneField.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(mPhoneField);
            }
        }, 300);

        mSubmitButton = (FlatButton) findViewById(R.id.submit_button);
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onSubmitClicked();
            }
        });

        mProgressView = findViewById(R.id.status_container);
        mStatusView = (TextView) findViewById(R.id.status_text);

        PrimaryPhoneParams params;
        // A null bundle means a fresh launch, so only the business id is known; after recreation,
        // PrimaryPhoneParams restores all of its state from the bundle instead.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            params = new PrimaryPhoneParams(intent.getStringExtra("biz_id"), null);
        } else {
            params = PrimaryPhoneParams.fromBundle(savedInstanceState);
        }
        mPresenter = AppData.instance().presenterFactory().createPrimaryPhonePresenter(this, params);
        setPresenter(mPresenter);
        // start runs only after every view field above is bound, because the presenter may call
        // showVerifyPrompt or setPhoneNumber right away.
        mPresenter.start();
        // Set as the default, so leaving by back or by any path other than finishWithVerified
        // reports result_unverified to the caller.
        setResult(R.id.result_unverified);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The verification activity signals with string resource ids as result codes. The two
        // known ones go to the presenter, and any other code goes to BizClaimFallback. requestCode
        // is not checked; the only request started here uses 0.
        if (resultCode == R.string.verify_prompt) {
            mPresenter.onVerifyPromptResult();
        } else if (resultCode == R.string.verification_error) {
            mPresenter.onVerificationErrorResult();
        } else {
            BizClaimFallback.handleResult(this, resultCode);
        }
    }

    private TextWatcher mPhoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The presenter receives the full current text on every change, not just the edited
            // part.
            mPresenter.onPhoneNumberChanged(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    // PUBLIC

    @Override
    public void showMessage(String message) {
        // The message is formatted into the primary_phone_message string, and the view is looked
        // up on each call rather than cached.
        TextView unverified = (TextView) findViewById(R.id.unverified_text);
        unverified.setText(getString(R.string.primary_phone_message, message));
    }

    @Override
    public void showVerifyPrompt() {
        mStatusView.setText(R.string.verify_prompt);
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVerificationError() {
        mStatusView.setText(R.string.verification_error);
        mProgressView.setVisibility(View.VISIBLE);
        // After an error the field and the button are both disabled. enableSubmit can turn the
        // button back on, but no method here re-enables the field.
        mPhoneField.setEnabled(false);
        mSubmitButton.setEnabled(false);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        mPhoneField.setText(phoneNumber);
    }

    @Override
    public void disableSubmit() {
        mSubmitButton.setEnabled(false);
    }

    @Override
    public void enableSubmit() {
        mSubmitButton.setEnabled(true);
    }

    @Override
    public void startVerification(String uri) {
        // The result of this launch comes back through onActivityResult above.
        startActivityForResult(VerificationIntents.createIntent(this, uri, false), 0);
    }

    @Override
    public void finishWithVerified() {
        setResult(R.id.result_verified);
        finish();
    }

    // IRI

    @Override
    public Iri getIri() {
        return null;
    }
}
