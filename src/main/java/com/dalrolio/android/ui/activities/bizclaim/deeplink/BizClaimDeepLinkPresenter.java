package com.dalrolio.android.ui.activities.bizclaim.deeplink;

import android.os.Bundle;

import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.BusinessClaimRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.model.app.BizClaimDeepLinkViewModel;
import com.dalrolio.android.model.app.BizClaimState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes a claim e-mail's link up with the API: an e-mail verification link sends the claim id and
 * the e-mail's code, a call link the claim id (each with the link's UTM parameters); the API
 * answers the claim's state, which is handed to the screen with the link's UTM parameters; an error the API gives ends the claim with its message.
 */
public class BizClaimDeepLinkPresenter implements DeepLinkContract.DeepLinkPresenter {

    private final DeepLinkContract.DeepLinkView mView;
    private final BizClaimDeepLinkViewModel mModel;

    public BizClaimDeepLinkPresenter(DeepLinkContract.DeepLinkView view, BizClaimDeepLinkViewModel model) {
        mView = view;
        mModel = model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        String path = mModel.getDeepLinkType() == BizClaimDeepLinkViewModel.DeepLinkType.SIGNUP_CALL_FROM_EMAIL
                ? "business/claim/signup/call_from_email" : "business/claim/signup/email_verify";
        new BusinessClaimRequest(path, mModel, new ApiRequest.Callback<JSONObject>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, JSONObject result) {
                BizClaimState state;
                try {
                    state = BizClaimState.CREATOR.parse(result);
                } catch (JSONException e) {
                    mView.onClaimError(ApiExceptionV2.getApiExceptionV2(e));
                    return;
                }
                mView.onClaimComplete(state, mModel.getUtmParams());
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                mView.onClaimError(toClaimError(e));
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
