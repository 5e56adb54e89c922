package com.dalrolio.android.ui.activities.bizclaim.verification;

import android.os.Bundle;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.BusinessClaimRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.BizClaimVerificationEmailViewModel;
import com.dalrolio.android.model.network.BusinessClaimVerificationRequestBody;

import org.json.JSONObject;

/**
 * Shows the address the claim's verification e-mail was sent to; "resend" asks the API to send it
 * again, for the claim's verification method, and closes the screen once it did.
 */
public class EmailPresenter implements EmailContract.Presenter {

    private final EmailContract.View mView;
    private final BizClaimVerificationEmailViewModel mModel;

    public EmailPresenter(EmailContract.View view, BizClaimVerificationEmailViewModel model) {
        mView = view;
        mModel = model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        mView.showEmailAddress(mModel.getState().getEmail());
    }

    @Override
    public void onResendClicked() {
        new BusinessClaimRequest("business/claim/verification",
                new BusinessClaimVerificationRequestBody(mModel.getState()),
                new ApiRequest.Callback<JSONObject>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, JSONObject result) {
                        mView.dismissScreen();
                    }

                    // The view has no way to show a failed resend.
                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                    }
                }).execute();
    }
}
