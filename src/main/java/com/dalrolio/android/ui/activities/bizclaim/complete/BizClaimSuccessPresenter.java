package com.dalrolio.android.ui.activities.bizclaim.complete;

import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.model.bizclaim.app.ClaimSuccessModel;

/**
 * The claim's success step: the claim kept for the business says whether it is verified (the
 * business is the owner's) or waits for review; a business with no claim kept shows the retry
 * layout. A verified owner is offered the help center, one waiting the support; the other button
 * closes the step. The step tells, when asked, that a confirmation e-mail was sent.
 */
public class BizClaimSuccessPresenter implements ClaimSuccessContract.ClaimSuccessPresenter {

    private final ClaimSuccessContract.ClaimSuccessView view;
    private final ClaimSuccessModel model;
    private boolean verified;

    public BizClaimSuccessPresenter(ClaimSuccessContract.ClaimSuccessView view, ClaimSuccessModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        BizClaimState state = model.businessId == null ? null
                : AppData.instance().getClaimStateStore().getClaimState(model.businessId);
        if (state == null) {
            view.showLayout(true);
            view.setTitleText(AppData.instance().getString(R.string.claim_success_unknown_title));
            return;
        }
        verified = state.isVerified();
        view.showLayout(false);
        view.setTitleText(AppData.instance().getString(R.string.claim_success_title));
        view.showStatus(verified);
        if (model.showEmailAlert) {
            view.showMessage(AppData.instance().getString(R.string.claim_confirmation_email_sent));
        }
    }

    @Override
    public void onPrimaryClicked() {
        if (verified) {
            view.openHelpCenter();
        } else {
            view.openSupport();
        }
    }

    @Override
    public void onRetryClicked() {
        start();
    }

    @Override
    public void onSecondaryClicked() {
        view.closeScreen();
    }
}
