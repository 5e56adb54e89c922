/*
 * Shows the address a confirmation email was sent to and lets the user ask for it again through
 * the presenter. The starting view model comes from the intent on first launch or from saved state
 * on re-creation. It extends the base activity directly rather than ActivityBizClaim and handles
 * no child results or back presses of its own. The result is set to success as soon as the screen
 * is created, so the caller sees success however the screen is left.
 */
package com.dalrolio.android.ui.activities.bizclaim.verification;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.bizclaim.R;
import com.dalrolio.android.injection.BizClaimInjector.ClaimComponent;
import com.dalrolio.android.model.app.BizClaimVerificationEmailViewModel;
import com.dalrolio.android.support.YelpActivity;

public class ActivityBizClaimVerificationEmail extends YelpActivity implements EmailContract.View {

    private TextView messageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bizclaim_verification_email);

        messageText = (TextView) findViewById(R.id.confirmation);

        findViewById(R.id.resend_confirmation_email).setOnClickListener(mResendListener);

        BizClaimVerificationEmailViewModel initialInfo;
        if (savedInstanceState == null) {
            initialInfo = BizClaimVerificationEmailViewModel.fromIntent(getIntent());
        } else {
            initialInfo = BizClaimVerificationEmailViewModel.fromBundle(savedInstanceState);
        }

        mPresenter = ClaimComponent.builder()
                .create(this, initialInfo);
        setPresenter(mPresenter);
        mPresenter.start();
        // Success is reported up front; no other method here changes it.
        setResult(R.id.success);
    }

    @Override
    public void showEmailAddress(String address) {
        // The address is inserted into the confirmation text template.
        messageText.setText(getString(R.string.bizclaim_verification_emails_text, address));
    }

    @Override
    public void dismissScreen() {
        // Finishing keeps the success result set in onCreate.
        finish();
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    private EmailContract.Presenter mPresenter;

    private View.OnClickListener mResendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.onResendClicked();
        }
    };
}
