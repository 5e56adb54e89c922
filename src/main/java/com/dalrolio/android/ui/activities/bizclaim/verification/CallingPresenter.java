package com.dalrolio.android.ui.activities.bizclaim.verification;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.BusinessClaimRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.bizclaim.R;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.model.bizclaim.app.CallingInfo;
import com.dalrolio.android.model.network.BusinessClaimVerificationCallStartRequestBody;
import com.dalrolio.android.model.network.BusinessClaimVerificationCallStatusRequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has the API call the claimed business's phone (at the extension the owner gave) and shows the
 * number called with the code to key in when it rings; then asks the API every few seconds how the call went, until the claim is
 * complete (the step ends with success) or the answer is an error (shown on the screen, the owner
 * may ask for another call). A call that can't be made ends the claim here.
 */
public class CallingPresenter implements CallingContract.Presenter {

    private static final long STATUS_INTERVAL_MS = 5000;

    private final CallingContract.View mView;
    private final CallingInfo mInfo;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mStatusCheck = new Runnable() {
        @Override
        public void run() {
            checkStatus();
        }
    };
    private BizClaimState mState;
    private String mCallReferenceId;

    public CallingPresenter(CallingContract.View view, CallingInfo info) {
        mView = view;
        mInfo = info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        mState = AppData.instance().getClaimStateStore().getClaimState(mInfo.getBusinessId());
        if (mInfo.getInstructions() == null) {
            requestCall();
        } else {
            mView.showCallInfo(mState.getName(), mInfo.getPhoneNumber(), mInfo.getInstructions());
        }
    }

    @Override
    public void onBackPressed() {
        mHandler.removeCallbacks(mStatusCheck);
    }

    @Override
    public void onLinkClicked() {
        mHandler.removeCallbacks(mStatusCheck);
        requestCall();
    }

    private void requestCall() {
        new BusinessClaimRequest("business/claim/verification/call/start",
                new BusinessClaimVerificationCallStartRequestBody(mState) {
                    @Override
                    public JSONObject toJsonObject() throws JSONException {
                        return super.toJsonObject().putOpt("phone_number_extension", mInfo.getPhoneExtension());
                    }
                },
                new ApiRequest.Callback<JSONObject>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, JSONObject result) {
                        mCallReferenceId = result.optString("session_id", null);
                        String phone = mState.getPhoneNumber();
                        String instructions = AppData.instance().getString(R.string.bizclaim_calling_instructions,
                                result.optString("passcode"));
                        mInfo.setCall(phone, instructions);
                        mView.showCallInfo(mState.getName(), phone, instructions);
                        mView.markCancelled();
                        mHandler.postDelayed(mStatusCheck, STATUS_INTERVAL_MS);
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        mView.showFailure(toClaimError(e));
                    }
                }).execute();
    }

    private void checkStatus() {
        new BusinessClaimRequest("business/claim/verification/call/status",
                new BusinessClaimVerificationCallStatusRequestBody(mState, mCallReferenceId),
                new ApiRequest.Callback<JSONObject>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, JSONObject result) {
                        if (result.optBoolean("claim_complete")) {
                            mState.setVerified(true);
                            AppData.instance().getClaimStateStore().saveClaimState(mState);
                            mView.finishWithSuccess();
                        } else {
                            mHandler.postDelayed(mStatusCheck, STATUS_INTERVAL_MS);
                        }
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        mView.showErrorMessage(toClaimError(e));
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
