/*
 * A screen that shows a verification call in progress: the number being called, any extension, and
 * the pin to enter. On a first launch it builds its arguments from the business id and extension
 * extras and leaves the other two fields null. After recreation it restores them from the saved
 * bundle. The user can ask for a redial, and the presenter then ends the flow through completion,
 * the failure screen, an inline error, or a close with an extension-error result.
 */
package com.dalrolio.android.bizclaim.ui.activities.verification;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.bizclaim.ui.activities.ActivityBizClaim;
import com.dalrolio.android.bizclaim.ui.activities.complete.ActivityBizClaimFailure;
import com.dalrolio.android.bizclaimerror.ClaimError;
import com.dalrolio.android.injection.BizClaimInjector;
import com.dalrolio.android.bizclaimresult.ClaimResultHandler;
import com.dalrolio.android.bizclaimverification.VerificationCallingPresenter;
import com.dalrolio.android.bizclaimverification.VerificationCallingView;
import com.dalrolio.android.bizclaimviewmodel.VerificationCallingViewModel;
import com.dalrolio.android.analytics.iris.Iri;

/**
 * Shows the business number being called and the pin code for the verification call.
 */

public class ActivityBizClaimVerificationCalling extends ActivityBizClaim
        implements VerificationCallingView {

    public VerificationCallingPresenter presenter;

    public TextView callingText;
    public TextView callingInfo;
    public TextView pinCode;
    public TextView errorText;
    public View errorContainer;

    /**
     * Redial has two entry points, a click on the whole text view and a click on the span inside
     * it. Both call onRedialClicked.
     */
    public View.OnClickListener redialClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onRedialClicked();
        }
    };

    public ClickableSpan redialSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            presenter.onRedialClicked();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_claim_verification_calling);
        callingText = (TextView) findViewById(R.id.claim_calling);
        callingInfo = (TextView) findViewById(R.id.claim_calling_info);
        pinCode = (TextView) findViewById(R.id.claim_pin_code);
        errorText = (TextView) findViewById(R.id.error_text);
        errorContainer = findViewById(R.id.error_text_container);
        TextView redialText = (TextView) findViewById(R.id.claim_redial);

        final String tapToCallAgainText = getString(R.string.tap_to_call_again);
        final Spannable tapToCallAgainSpannable = Spannable.Factory.getInstance().newSpannable(tapToCallAgainText);
        // The span covers the whole tap-to-call-again string. With SPAN_EXCLUSIVE_EXCLUSIVE, text
        // inserted at either end is not covered.
        tapToCallAgainSpannable.setSpan(redialSpan, 0, tapToCallAgainText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // expandTemplate puts the clickable string into the ^1 placeholder of the surrounding
        // sentence.
        redialText.setText(TextUtils.expandTemplate(getString(R.string.did_not_receive_a_call_from_yelp),
                tapToCallAgainSpannable));
        redialText.setOnClickListener(redialClickListener);

        VerificationCallingViewModel arguments;
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // The keys match the extras written by the add-extension screen's
            // startVerificationCalling. If the extras are missing, the fields are null.
            arguments = new VerificationCallingViewModel(
                    intent.getStringExtra("extra.business"),
                    intent.getStringExtra("phone_number_extension"),
                    null,
                    null);
        } else {
            arguments = VerificationCallingViewModel.fromBundle(savedInstanceState);
        }

        presenter = BizClaimInjector.INSTANCE.get().createVerificationCallingPresenter(this, arguments);
        setPresenter(presenter);
        presenter.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        presenter.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ClaimResultHandler.handleResult(this, resultCode);
    }

    @Override
    public void showCalling(String businessNumber, String extension, String pin) {
        final String preface = getString(R.string.calling_x, businessNumber);
        // An empty or null extension shows the calling text alone. An extension such as "12" is
        // formatted together with that text through extension_number.
        if (TextUtils.isEmpty(extension)) {
            callingText.setText(preface);
        } else {
            callingText.setText(getString(R.string.extension_number, preface, extension));
        }
        // The info line and the pin become visible only here, once the presenter has a pin to
        // show.
        callingInfo.setVisibility(View.VISIBLE);
        pinCode.setText(pin);
        pinCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFailure(ClaimError claimError) {
        // The failure screen is started for a result. Its code then goes to the shared handler in
        // onActivityResult.
        startActivityForResult(ActivityBizClaimFailure.createIntent(this, claimError.error.getMessage(this)), 0);
    }

    @Override
    public void showError(ClaimError claimError) {
        errorContainer.setVisibility(View.VISIBLE);
        // The message comes from the claim error itself. Nothing in this class hides the error
        // container again.
        errorText.setText(claimError.error.getMessage(this));
    }

    @Override
    public void showClaimComplete() {
        // The result is set before finish so the caller sees claim-complete.
        setResult(R.id.result_claim_complete);
        finish();
    }

    @Override
    public void finishWithExtensionError() {
        // The result code is set and the screen closes. The add-extension screen reacts
        // to this code when this screen closes.
        setResult(R.id.result_phone_extension_error);
        finish();
    }

    @Override
    public Iri getIri() {
        // This screen reports no Iri.
        return null;
    }
}
