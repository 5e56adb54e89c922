/*
 * Lets the owner update a business phone number, following the same presenter pattern as the
 * primary-phone screen. The form widgets are bound only inside showMessage, so the presenter must
 * call showMessage before it calls any other view method that touches them. Status and form
 * containers are swapped so that only one is visible. The screen closes with either
 * result_verified or the verification_error string id as its result code.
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
import com.dalrolio.android.model.app.UpdatePhoneParams;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.styleguide.widgets.FlatButton;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimFallback;

public class ActivityBizClaimUpdateBusinessPhone extends YelpActivity
        implements UpdatePhoneContract.UpdatePhoneView {

    /**
     * Set in onCreate before start, and used by the watcher and the click handler bound later in
     * showMessage.
     */
    private UpdatePhoneContract.UpdatePhonePresenter mPresenter;
    private EditText mPhoneField;
    private FlatButton mSubmitButton;
    private View mFormView;
    private View mProgressView;
    private TextView mStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_biz_claim_update_business_phone);

        UpdatePhoneParams params;
        // Same split as a fresh launch versus recreation: a new launch reads "biz_id" from the
        // intent, and recreation rebuilds the params from the bundle.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            params = new UpdatePhoneParams(intent.getStringExtra("biz_id"), null);
        } else {
            params = UpdatePhoneParams.fromBundle(savedInstanceState);
        }
        mPresenter = AppData.instance().presenterFactory().createUpdatePhonePresenter(this, params);
        setPresenter(mPresenter);
        // At this point only the layout is set and no view fields are bound, so the presenter's
        // first view call must be showMessage.
        mPresenter.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes are string resource ids. The two known ones go to the presenter, and all
        // others go to BizClaimFallback.
        if (resultCode == R.string.verify_prompt) {
            mPresenter.onVerifyPromptResult();
        } else if (resultCode == R.string.verification_error){
            mPresenter.onVerificationErrorResult();
        } else {
            BizClaimFallback.handleResult(this, resultCode);
        }
    }

    private TextWatcher mPhoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Forwards the whole current text. Setting it through setPhoneNumber also arrives
            // here.
            mPresenter.onPhoneNumberChanged(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {}
    };

    // PUBLIC

    @Override
    public void showMessage(String message) {
        // The message is formatted into update_phone_message; this is also where the rest of the
        // form gets wired up.
        TextView unverified = (TextView) findViewById(R.id.unverified_text);
        unverified.setText(getString(R.string.update_phone_message, message));

        // The form views are bound once the message is shown.
        mPhoneField = (EditText) findViewById(R.id.phone_field);
        // Each call to showMessage registers the watcher again. With two calls, for example, every
        // edit reaches onPhoneNumberChanged twice. setOnClickListener below replaces the earlier
        // listener, so clicks are not doubled.
        mPhoneField.addTextChangedListener(mPhoneWatcher);
        mPhoneField.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(mPhoneField);
            }
        }, 300);

        // The submit control here is update_button, not submit_button as on the primary-phone
        // screen.
        mSubmitButton = (FlatButton) findViewById(R.id.update_button);
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onSubmitClicked();
            }
        });

        mFormView = findViewById(R.id.form_container);
        mProgressView = findViewById(R.id.status_container);
        mStatusView = (TextView) findViewById(R.id.status_text);
    }

    @Override
    public void showVerifyPrompt() {
        mStatusView.setText(R.string.verify_prompt);
        mProgressView.setVisibility(View.VISIBLE);
        // The status area and the form are swapped, so only one is visible; showForm swaps them
        // back.
        mFormView.setVisibility(View.GONE);
    }

    @Override
    public void showVerificationError() {
        mStatusView.setText(R.string.verification_error);
        mProgressView.setVisibility(View.VISIBLE);
        mFormView.setVisibility(View.GONE);
        // The input is also disabled, so calling showForm afterwards shows a form the user cannot
        // edit until these widgets are enabled again.
        mPhoneField.setEnabled(false);
        mSubmitButton.setEnabled(false);
    }

    @Override
    public void finishWithResult() {
        // Returns the verification_error string id as the result code, the same value the
        // onActivityResult branches in these screens compare against to call
        // onVerificationErrorResult.
        setResult(R.string.verification_error);
        finish();
    }

    @Override
    public void showForm() {
        mFormView.setVisibility(View.VISIBLE);
        mProgressView.setVisibility(View.GONE);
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
    public void finishWithVerified() {
        // Unlike the primary-phone screen, no default result is set in onCreate, so this is the
        // only place result_verified is returned.
        setResult(R.id.result_verified);
        finish();
    }

    // IRI

    @Override
    public Iri getIri() {
        return null;
    }
}
