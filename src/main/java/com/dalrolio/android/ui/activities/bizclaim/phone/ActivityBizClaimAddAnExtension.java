/*
 * Asks for an extension of the business phone number and sends each change to a presenter. The
 * presenter drives the submit button, the error display, setExtension and the start of the
 * verification call. The business id and extension are kept in appInfo and written to the bundle
 * when state is saved. When the call screen returns, the result either restarts the presenter or
 * goes to BizClaimFallback.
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
import com.dalrolio.android.bizclaim.R;
import com.dalrolio.android.injection.BizClaimInjector.ClaimComponent;
import com.dalrolio.android.model.bizclaim.app.BizClaimAppInfo;
import com.dalrolio.android.model.bizclaim.enums.BizClaimStep;
import com.dalrolio.android.styleguide.widgets.FlatButton;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimFallback;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimIntents;
import com.dalrolio.android.ui.activities.bizclaim.phone.AddExtensionContract.PhoneExtensionPresenter;
import com.dalrolio.android.ui.activities.bizclaim.phone.AddExtensionContract.PhoneExtensionView;
import com.dalrolio.android.ui.util.KeyboardUtils;

/**
 * Asks for an extension of the business phone number before the verification call.
 */
public class ActivityBizClaimAddAnExtension extends YelpActivity implements PhoneExtensionView {

    /**
     * Package-private; the listeners and the delayed keyboard task read these two fields.
     */
    EditText extensionField;
    PhoneExtensionPresenter presenter;
    private FlatButton submitButton;
    private View errorView;
    private View fieldContainer;
    private BizClaimAppInfo appInfo;

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Forwards from onTextChanged, so every change reaches the presenter, including text set
        // through setExtension.
        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            presenter.onExtensionChanged(s.toString());
        }

        @Override
        public final void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bizclaim_add_an_extension);
        extensionField = (EditText) findViewById(R.id.extension);
        extensionField.addTextChangedListener(textWatcher); // before we call setExtension
        // The keyboard is shown 300 milliseconds later, through a task posted to the field's
        // message queue, not at once during onCreate.
        extensionField.postDelayed(new Runnable() {
            @Override
            public final void run() {
                KeyboardUtils.showKeyboard(extensionField);
            }
        }, 300);
        submitButton = (FlatButton) findViewById(R.id.add_extension_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                presenter.onSubmit();
            }
        });

        // A bundle is present only when the activity is recreated. It then holds the keys written
        // in onSaveInstanceState.
        appInfo = savedInstanceState == null ?
                BizClaimAppInfo.fromIntent(getIntent()) :
                BizClaimAppInfo.fromBundle(savedInstanceState);
        errorView = findViewById(R.id.error_container);
        fieldContainer = findViewById(R.id.extension_container);
        TextView messageText = (TextView) findViewById(R.id.error_msg);
        // The error text is set once here; showError and clearError only toggle the container's
        // visibility.
        messageText.setText(R.string.enter_a_few_more_digits_of_the_business_phone_number);

        // The presenter is created after every view is assigned, so it can call back through them
        // from start.
        presenter = ClaimComponent.builder().createExtensionPresenter(this, appInfo);
        setPresenter(presenter);
        presenter.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept under the keys that fromBundle reads back when the activity is recreated.
        outState.putString("extra.business", appInfo.getBusinessId());
        outState.putString("phone_number_extension", appInfo.getPhoneExtension());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The restart code makes the presenter begin again on this screen. Any other code goes to
        // BizClaimFallback.handlePhoneResult.
        if (resultCode == R.id.claim_verification_restart) {
            presenter.restart();
        } else {
            BizClaimFallback.handlePhoneResult(this, resultCode);
        }
    }

    @Override
    public final void setExtension(String ext) {
        extensionField.setText(ext);
    }

    @Override
    public final void openVerificationCall(String displayPhone, String fullPhone) {
        Intent intent = BizClaimIntents.createIntent(BizClaimStep.VERIFICATION_CALL, this, displayPhone);
        // The full number goes in under the same key that onSaveInstanceState uses for the
        // extension.
        intent.putExtra("phone_number_extension", fullPhone);
        startActivityForResult(intent, 0);
    }

    @Override
    public final void disableSubmit() {
        submitButton.setEnabled(false);
    }

    @Override
    public final void enableSubmit() {
        submitButton.setEnabled(true);
    }

    @Override
    public final void showError() {
        // showError and clearError are mirror images: each toggles the error text and swaps the
        // field container's background.
        errorView.setVisibility(View.VISIBLE);
        fieldContainer.setBackgroundResource(R.drawable.bg_biz_claim_input_error);
    }

    @Override
    public void clearError() {
        errorView.setVisibility(View.GONE);
        fieldContainer.setBackgroundResource(R.drawable.bg_biz_claim_input);
    }

    @Override
    public final void finishWithResult() {
        // A resource id is used as the result code, the same one the password screen uses for
        // success.
        setResult(R.id.claim_verification_success);
        finish();
    }

    @Override
    public Iri getIri() {
        return null;
    }
}
