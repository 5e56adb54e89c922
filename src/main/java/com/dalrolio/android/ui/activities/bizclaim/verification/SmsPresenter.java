package com.dalrolio.android.ui.activities.bizclaim.verification;

import android.os.Bundle;

import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.BusinessClaimRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.model.app.BizClaimVerificationSmsViewModel;
import com.dalrolio.android.model.network.BusinessClaimVerificationSmsCompleteRequestBody;
import com.dalrolio.android.model.network.BusinessClaimVerificationSmsStartRequestBody;

import org.json.JSONObject;

/**
 * Sends the verification code to the claimed business's phone (once, unless the user asks again),
 * then sends the code the user enters: an accepted code ends the step with success, a refused one
 * shows the API's message and lets the user try again.
 */
public class SmsPresenter implements SmsContract.Presenter {

    /** The version of the code check the app speaks. */
    private static final int VERSION = 2;

    private final SmsContract.View mView;
    private final BizClaimVerificationSmsViewModel mModel;

    public SmsPresenter(SmsContract.View view, BizClaimVerificationSmsViewModel model) {
        mView = view;
        mModel = model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        BizClaimState state = mModel.getState();
        mView.showPhoneStatus(state.getPhoneNumber());
        if (!mModel.isCodeSent()) {
            requestCode();
        }
    }

    @Override
    public void onBackPressed() {
    }

    // The view has no way to clear the error shown.
    @Override
    public void onCodeChanged() {
    }

    @Override
    public void onSubmitCode(String code) {
        new BusinessClaimRequest("business/claim/verification/sms/complete",
                new BusinessClaimVerificationSmsCompleteRequestBody(mModel.getState(), code, VERSION),
                new ApiRequest.Callback<JSONObject>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, JSONObject result) {
                        mView.finishWithSuccess();
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        mView.showErrorMessage(toClaimError(e));
                    }
                }).execute();
    }

    @Override
    public void onResendClicked() {
        requestCode();
    }

    private void requestCode() {
        new BusinessClaimRequest("business/claim/verification/sms/start",
                new BusinessClaimVerificationSmsStartRequestBody(mModel.getState()),
                new ApiRequest.Callback<JSONObject>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, JSONObject result) {
                        mModel.setCodeSent(true);
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        mView.showFailure(toClaimError(e));
                    }
                }).execute();
    }

    /** The API's error with its code and message; other failures keep their kind. */
    private static ApiExceptionV2 toClaimError(YelpException e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            return ApiExceptionV2.getExceptionForCode(apiException.getResultCode(), apiException.getServerMessage());
        }
        return ApiExceptionV2.getApiExceptionV2(e);
    }
}
