/*
 * Hosts the verification presenter for an email-verification link and reacts to its three
 * outcomes. On a fresh start, onCreate reads the verification state from the launching intent;
 * after recreation, it reads it from the saved bundle. It then hands the state to a new presenter,
 * starts it, and shows a loading dialog. The presenter reports back through onVerified,
 * onVerificationError or onVerificationCancelled. Each of these finishes the activity after, in
 * turn, starting the next claim step, opening the failure screen, or setting result code 3.
 */
package com.dalrolio.android.ui.activities.bizclaim.verification;

import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.model.app.BizClaimVerificationState;
import com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimFailure;
import com.dalrolio.android.ui.activities.bizclaim.verification.VerificationContract.VerificationIntents;
import com.dalrolio.android.ui.activities.bizclaim.verification.VerificationContract.VerificationPresenter;
import com.dalrolio.android.ui.activities.bizclaim.verification.VerificationContract.VerificationView;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.util.BizClaimUtil;

import java.util.Map;

/**
 * Handles the email verification deep link and forwards the verification result.
 */
public class ActivityBizClaimVerificationEmailVerify extends YelpActivity implements VerificationView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null bundle means the activity was recreated, so the saved state is used in place
        // of the intent's.
        BizClaimVerificationState verificationState = savedInstanceState == null
                ? VerificationIntents.getVerificationState(getIntent())
                : BizClaimVerificationState.fromBundle(savedInstanceState);

        final VerificationPresenter presenter = AppData.instance().getPresenterFactory().createVerificationPresenter(this, verificationState);
        setPresenter(presenter);
        presenter.start();
        // The dialog stays up until one of the callbacks below finishes the activity.
        showLoadingDialog();
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    @Override
    public void onVerified(BizClaimState claimState, Map<String, String> metricsProperties) {
        // claimState.getNextStep() picks the screen started next, and metricsProperties are passed
        // on to it unchanged.
        BizClaimUtil.startNextStep(this, claimState.getNextStep(), null, metricsProperties);
        finish();
    }

    @Override
    public void onVerificationError(ApiExceptionV2 verificationException) {
        // The failure screen shows the exception's message, resolved with this activity as the
        // context.
        Intent intent = ActivityBizClaimFailure.createIntent(this, verificationException.getMessage(this));
        startActivityForResult(intent, 0);
        finish();
    }

    @Override
    public void onVerificationCancelled() {
        // Result code 3 tells the caller the verification was cancelled, not completed.
        setResult(3);
        finish();
    }
}
