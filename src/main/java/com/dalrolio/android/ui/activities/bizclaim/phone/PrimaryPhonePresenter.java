package com.dalrolio.android.ui.activities.bizclaim.phone;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.PrimaryPhoneParams;
import com.dalrolio.android.presenter.BasePresenter;

import org.json.JSONObject;

/**
 * The claim's primary business phone step: asks the business's name and phone and fills the
 * phone in; the number typed is sent, and an answer with a verification link ({@code
 * verification_url}, the app's guess) opens the verification, one without it ends the step
 * verified; an error the API gives shows the verification error.
 */
public class PrimaryPhonePresenter extends BasePresenter<PrimaryPhoneContract.PrimaryPhoneView, PrimaryPhoneParams>
        implements PrimaryPhoneContract.PrimaryPhonePresenter {

    public PrimaryPhonePresenter(PrimaryPhoneContract.PrimaryPhoneView view, PrimaryPhoneParams params) {
        super(null, view, params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachView();
    }

    @Override
    public void start() {
        view.disableSubmit();
        new ClaimPhoneRequest(ApiRequest.RequestType.GET, viewModel.bizId, null, new ApiRequest.Callback<JSONObject>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, JSONObject result) {
                view.showMessage(result.optString("business_name"));
                view.setPhoneNumber(viewModel.phone != null ? viewModel.phone : result.optString("phone"));
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                view.showVerificationError();
            }
        }).execute();
    }

    @Override
    public void onPhoneNumberChanged(String phoneNumber) {
        viewModel.phone = phoneNumber;
        if (TextUtils.isEmpty(phoneNumber)) {
            view.disableSubmit();
        } else {
            view.enableSubmit();
        }
    }

    @Override
    public void onSubmitClicked() {
        view.disableSubmit();
        new ClaimPhoneRequest(ApiRequest.RequestType.POST, viewModel.bizId, viewModel.phone,
                new ApiRequest.Callback<JSONObject>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, JSONObject result) {
                        String link = result.optString("verification_url");
                        if (TextUtils.isEmpty(link)) {
                            view.finishWithVerified();
                        } else {
                            view.startVerification(link);
                        }
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        view.showVerificationError();
                    }
                }).execute();
    }

    @Override
    public void onVerifyPromptResult() {
        view.showVerifyPrompt();
    }

    @Override
    public void onVerificationErrorResult() {
        view.showVerificationError();
    }
}
