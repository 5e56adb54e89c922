/*
 * A screen where the user types a phone extension before a verification call. Every edit to the
 * field is passed to the presenter, and the presenter drives the view methods here to show the
 * text, enable or disable the call button, show or clear the error, or start the calling screen.
 * On a first launch the arguments come from the intent; after recreation they come from the saved
 * bundle. The calling screen is started for a result. An extension-error result goes back to the
 * presenter, and any other result code goes to the shared claim result handler.
 */
package com.dalrolio.android.bizclaim.ui.activities.phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.bizclaim.ui.activities.verification.ActivityBizClaimVerificationCalling;
import com.dalrolio.android.injection.BizClaimInjector;
import com.dalrolio.android.bizclaimphone.AddAnExtensionPresenter;
import com.dalrolio.android.bizclaimphone.AddAnExtensionView;
import com.dalrolio.android.bizclaimphonelisteners.CallMeNowClickListener;
import com.dalrolio.android.bizclaimphonelisteners.ExtensionFocusRunnable;
import com.dalrolio.android.bizclaimresult.ClaimResultHandler;
import com.dalrolio.android.bizclaimviewmodel.AddAnExtensionViewModel;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.styleguide.widgets.FlatButton;
import com.dalrolio.android.support.YelpActivity;

public class ActivityBizClaimAddAnExtension extends YelpActivity implements AddAnExtensionView {

    public AddAnExtensionPresenter presenter;
    public EditText phoneNumberExtension;
    public FlatButton callMeNowButton;
    public View errorContainer;
    public View extensionContainer;

    /**
     * Sends the full current text to the presenter on each change, so it sees every keystroke. The
     * before and after callbacks are empty.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            presenter.onExtensionChanged(s.toString());
        }

        public void afterTextChanged(final Editable s) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_claim_add_an_extension);
        phoneNumberExtension = (EditText) findViewById(R.id.phone_number_extension);
        phoneNumberExtension.addTextChangedListener(textWatcher);
        // The focus runnable is posted through the view's message queue with a 300 ms delay, so it
        // runs after onCreate has returned.
        phoneNumberExtension.postDelayed(new ExtensionFocusRunnable(this), 300L);
        callMeNowButton = (FlatButton) findViewById(R.id.call_me_now);
        callMeNowButton.setOnClickListener(new CallMeNowClickListener(this));

        // savedInstanceState is null only on a first launch, so the intent supplies the arguments
        // then and the saved bundle supplies them after recreation.
        final AddAnExtensionViewModel arguments = savedInstanceState == null ? AddAnExtensionViewModel.fromIntent(
                getIntent()) : AddAnExtensionViewModel.fromBundle(savedInstanceState);

        errorContainer = findViewById(R.id.error_text_container);
        extensionContainer = findViewById(R.id.phone_number_extension_container);

        ((TextView) findViewById(R.id.error_text)).setText(
                R.string.phone_extensions_can_only_contain_the_numbers_and_the_and_signs);

        // Every view field must be assigned before start, because the view methods below use them
        // without null checks.
        presenter = BizClaimInjector.INSTANCE.get().createAddAnExtensionPresenter(this, arguments);
        setPresenter(presenter);
        presenter.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The calling screen closes with this code when the extension fails. It is handled here
        // rather than passed to the shared handler.
        if (resultCode == R.id.result_phone_extension_error) {
            presenter.onExtensionError();
        } else {
            ClaimResultHandler.handleResult(this, resultCode);
        }
    }

    @Override
    public void showExtension(String extension) {
        // The watcher is attached, so setting the text also sends onExtensionChanged to the
        // presenter with the shown value.
        phoneNumberExtension.setText(extension);
    }

    @Override
    public void enableCallButton() {
        callMeNowButton.setEnabled(true);
    }

    @Override
    public void disableCallButton() {
        callMeNowButton.setEnabled(false);
    }

    @Override
    public void startVerificationCalling(String businessId, String extension) {
        // The extra keys match the ones the calling screen reads in onCreate. Request code 0 is
        // never checked, because onActivityResult branches only on resultCode.
        startActivityForResult(new Intent(this, ActivityBizClaimVerificationCalling.class)
                .putExtra("extra.business", businessId).putExtra("phone_number_extension", extension),
                0);
    }

    @Override
    public void showError() {
        errorContainer.setVisibility(View.VISIBLE);
        extensionContainer.setBackgroundResource(R.drawable.full_bleed_error);
    }

    @Override
    public void clearError() {
        errorContainer.setVisibility(View.GONE);
        extensionContainer.setBackgroundResource(R.drawable.selector_full_bleed);
    }

    @Override
    public void showClaimComplete() {
        // The result is set before finish so the caller receives the claim-complete code.
        setResult(R.id.result_claim_complete);
        finish();
    }

    @Override
    public Iri getIri() {
        // This screen reports no Iri.
        return null;
    }
}
