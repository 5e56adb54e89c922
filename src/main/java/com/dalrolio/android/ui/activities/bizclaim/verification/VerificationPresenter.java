package com.dalrolio.android.ui.activities.bizclaim.verification;

import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.BusinessClaimRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.model.bizclaim.app.VerificationInfo;
import com.dalrolio.android.model.network.BusinessClaimVerificationRequestBody;
import com.dalrolio.android.serializable.YelpBusiness;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the API how the claim may be verified (its "verification_options"), keeps them in the
 * claim's state and shows the ways offered; a way chosen opens its step.
 */
public class VerificationPresenter implements VerificationContract.Presenter {

    private final VerificationContract.View mView;
    private final VerificationInfo mInfo;

    public VerificationPresenter(VerificationContract.View view, VerificationInfo info) {
        mView = view;
        mInfo = info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        BizClaimState state = mInfo.getState();
        YelpBusiness business = state.getBusiness();
        mView.showBusinessInfo(business.getPhotoUrl(), state.getAddress(), state.getName());
        mView.resetOptionLayout();
        if (mInfo.isShowEmailAlert()) {
            mView.showAlert(state.getEmail());
        }
        if (state.getVerifiedBy() == null) {
            requestOptions();
        } else {
            showOptions();
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRetry() {
        requestOptions();
    }

    @Override
    public void onAlertClicked() {
        choose(BizClaimState.Verification.EMAIL);
    }

    @Override
    public void onFirstOptionClicked() {
        choose(BizClaimState.Verification.PHONE);
    }

    @Override
    public void onSecondOptionClicked() {
        choose(BizClaimState.Verification.SMS);
    }

    @Override
    public void onThirdOptionClicked() {
        if (mInfo.getState().hasVerification(BizClaimState.Verification.EMAIL)) {
            choose(BizClaimState.Verification.EMAIL);
        }
    }

    // Option four is hidden from the start (resetOptionLayout).
    @Override
    public void onFourthOptionClicked() {
    }

    private void choose(BizClaimState.Verification verification) {
        mView.startNextVerification(mInfo.getState().getBusinessId(), verification.name());
    }

    private void showOptions() {
        BizClaimState state = mInfo.getState();
        mView.showOptions(state.getName(), state.hasVerification(BizClaimState.Verification.PHONE),
                state.hasVerification(BizClaimState.Verification.SMS));
    }

    private void requestOptions() {
        mView.showLoading();
        final BizClaimState state = mInfo.getState();
        new BusinessClaimRequest("business/claim/verification", new BusinessClaimVerificationRequestBody(state),
                new ApiRequest.Callback<JSONObject>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, JSONObject result) {
                        JSONArray options = result.optJSONArray("verification_options");
                        String[] ways = new String[options == null ? 0 : options.length()];
                        for (int i = 0; i < ways.length; i++) {
                            ways[i] = options.optString(i);
                        }
                        state.setVerificationOptions(ways);
                        AppData.instance().getClaimStateStore().saveClaimState(state);
                        showOptions();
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
