/*
 * Runs the phone-call verification step, showing the business, the number to call and
 * instructions, and forwarding retry taps to a presenter. The starting CallingInfo comes from two
 * intent extras, with its other two fields null, on first launch, or from saved state on
 * re-creation. The presenter drives the screen through showCallInfo, showErrorMessage,
 * showFailure, markCancelled and finishWithSuccess. onCreate sets no result; markCancelled and
 * finishWithSuccess are the only methods here that set one.
 */
package com.dalrolio.android.ui.activities.bizclaim.verification;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.bizclaim.R;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.injection.BizClaimInjector.ClaimComponent;
import com.dalrolio.android.model.bizclaim.app.CallingInfo;
import com.dalrolio.android.ui.activities.bizclaim.ActivityBizClaim;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimFallback;
import com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimFailure;

public class ActivityBizClaimVerificationCalling extends ActivityBizClaim implements CallingContract.View {

    private TextView phoneText;
    private TextView businessText;
    private TextView instructionText;
    private TextView errorText;
    private View errorContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bizclaim_verification_calling);

        businessText = (TextView) findViewById(R.id.calling_header);
        phoneText = (TextView) findViewById(R.id.phone_number);
        instructionText = (TextView) findViewById(R.id.instructions);
        errorText = (TextView) findViewById(R.id.calling_error_text);
        errorContainer = findViewById(R.id.calling_error);

        // The retry text is a template whose placeholder is filled with the phone_number string,
        // made clickable over its whole length.
        TextView retry = (TextView) findViewById(R.id.calling_retry_text);
        String retryNumber = getString(R.string.phone_number);
        Spannable dialSpan = Spannable.Factory.getInstance().newSpannable(retryNumber);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is inserted at either end
        // of the span.
        dialSpan.setSpan(mLinkSpan, 0, retryNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        retry.setText(TextUtils.expandTemplate(getString(R.string.bizclaim_calling_retry),
                dialSpan));
        // Both the whole TextView and the span inside it call onLinkClicked, so a tap on either
        // reaches the presenter.
        retry.setOnClickListener(mClickListener);

        CallingInfo initialInfo;
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // The last two CallingInfo fields start as null on a fresh launch and are filled only
            // when restoring from a bundle.
            initialInfo = new CallingInfo(intent.getStringExtra("extra.business"),
                    intent.getStringExtra("phone_number_extension"),
                    null, null);
        } else {
            initialInfo = CallingInfo.fromBundle(savedInstanceState);
        }

        mPresenter = ClaimComponent.builder()
                .create(this, initialInfo);
        setPresenter(mPresenter);
        mPresenter.start();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // As on the chooser screen, any child result is passed on to the shared fallback handler.
        BizClaimFallback.handleResult(this, resultCode);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        mPresenter.onBackPressed();
    }

    @Override
    public void showCallInfo(String businessName, String formattedPhoneNumber, String instructions) {
        String format = getString(R.string.bizclaim_calling_phone_header_suffix, businessName);
        // With no formatted number the header is just the business suffix text; otherwise that
        // text and the number are combined through the language template.
        if (TextUtils.isEmpty(formattedPhoneNumber)) {
            businessText.setText(format);
        } else {
            businessText.setText(getString(R.string.bizclaim_calling_language, format,
                    formattedPhoneNumber));
        }
        // The phone view is made visible here, but its text is not set by this method.
        phoneText.setVisibility(View.VISIBLE);

        instructionText.setText(instructions);
        instructionText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFailure(ApiExceptionV2 error) {
        startActivityForResult(ActivityBizClaimFailure.createIntent(this,
                error.getMessage(this)), 0);
    }

    @Override
    public void showErrorMessage(ApiExceptionV2 error) {
        errorContainer.setVisibility(View.VISIBLE);
        // The error is shown inline; unlike showFailure, no other screen is opened.
        errorText.setText(error.getMessage(this));
    }

    @Override
    public void markCancelled() {
        // Sets the canceled result but leaves the activity open; finishing is left to other code.
        setResult(R.id.canceled);
    }

    @Override
    public void finishWithSuccess() {
        setResult(R.id.success);
        // The success result is set before finish so the caller receives it.
        finish();
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    private CallingContract.Presenter mPresenter;

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.onLinkClicked();
        }
    };

    /**
     * Same action as mClickListener, reached through the span inside the retry text.
     */
    private ClickableSpan mLinkSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            mPresenter.onLinkClicked();
        }
    };
}
