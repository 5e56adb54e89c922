/*
 * A closing screen that confirms a verification email was sent. The arguments come from the intent
 * or saved bundle, and the presenter is started. The presenter calls showEmail to fill the message
 * and showClaimComplete to close. The result is set to claim-complete up front, so every way of
 * leaving reports completion.
 */
package com.dalrolio.android.bizclaim.ui.activities.verification;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.injection.BizClaimInjector;
import com.dalrolio.android.bizclaimverification.VerificationEmailPresenter;
import com.dalrolio.android.bizclaimverification.VerificationEmailView;
import com.dalrolio.android.bizclaimviewmodel.VerificationEmailViewModel;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.support.YelpActivity;

/**
 * Tells the user that a verification email was sent to their address.
 */

public class ActivityBizClaimVerificationEmail extends YelpActivity
        implements VerificationEmailView {

    public VerificationEmailPresenter presenter;
    public TextView emailText;

    /**
     * Attached to the return-to-business-page button. A tap goes to the presenter's
     * onReturnToBusinessPageClicked.
     */
    public View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onReturnToBusinessPageClicked();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_claim_verification_email);
        emailText = (TextView) findViewById(R.id.we_just_sent_you_an_email_to_x);

        findViewById(R.id.return_to_business_page).setOnClickListener(resendClickListener);

        VerificationEmailViewModel arguments =
                savedInstanceState == null ? VerificationEmailViewModel.fromIntent(getIntent())
                        : VerificationEmailViewModel.fromBundle(savedInstanceState);

        presenter = BizClaimInjector.INSTANCE.get().createVerificationEmailPresenter(this, arguments);
        setPresenter(presenter);
        presenter.start();
        // The result is set right after start, so both a back press and the finish in
        // showClaimComplete return claim-complete.
        setResult(R.id.result_claim_complete);
    }

    @Override
    public void showEmail(String email) {
        emailText.setText(getString(R.string.we_just_sent_you_an_email_to_x, email));
    }

    @Override
    public void showClaimComplete() {
        // No result is set here; it relies on the claim-complete result set in onCreate.
        finish();
    }

    @Override
    public Iri getIri() {
        return null;
    }
}
