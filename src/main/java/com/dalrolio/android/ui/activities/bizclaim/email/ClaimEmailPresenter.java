package com.dalrolio.android.ui.activities.bizclaim.email;

import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.BusinessClaimRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.bizclaim.R;
import com.dalrolio.android.model.app.BizClaimEmailViewModel;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.model.bizclaim.enums.BizClaimStep;
import com.dalrolio.android.model.network.BusinessClaimSignUpRequestBody;
import com.dalrolio.android.model.privacypolicy.enums.GDPRCountries;

import java.util.Locale;

import org.json.JSONObject;

/**
 * The e-mail step of a claim: an address that isn't an e-mail address is refused on the screen;
 * a valid one signs the claim up with it (with the owner's opt-in where asked for), and the claim
 * goes on to its verification. A failed sign-up shows the API's message, and may be tried again.
 */
public class ClaimEmailPresenter implements BizClaimEmailContract.BizClaimEmailPresenter {

    private final BizClaimEmailContract.BizClaimEmailView mView;
    private final BizClaimEmailViewModel mModel;
    private String mEmail;

    public ClaimEmailPresenter(BizClaimEmailContract.BizClaimEmailView view, BizClaimEmailViewModel model) {
        mView = view;
        mModel = model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated() {
        BizClaimState state = mModel.getState();
        mView.setEmail(state.getEmail());
        if (GDPRCountries.isGdprCountry(Locale.getDefault().getCountry())) {
            mView.showOptIn();
        } else {
            mView.showContinue();
        }
    }

    @Override
    public void onEmailChanged(String email) {
        mEmail = email;
        mView.hideEmailError();
    }

    @Override
    public void onEmailFocused() {
        mView.hideEmailError();
    }

    @Override
    public void onOptInChanged() {
    }

    @Override
    public void onSubmit(boolean optedIn) {
        BizClaimState state = mModel.getState();
        state.setEmail(mEmail);
        boolean valid = state.isValidEmail();
        mModel.setEmailValid(valid);
        if (!valid) {
            mView.showEmailError();
            return;
        }
        state.setOptedIn(optedIn);
        signUp();
    }

    @Override
    public void onDialogConfirmed() {
        signUp();
    }

    @Override
    public void onPrimaryLinkClicked() {
        mView.openWebView(R.string.policy_link, R.string.privacy_policy_url);
    }

    @Override
    public void onSecondaryLinkClicked() {
        mView.openWebView(R.string.terms_link, R.string.terms_of_service_url);
    }

    @Override
    public void onHelpClicked() {
        mView.openWebView(R.string.sign_in_link_text, R.string.biz_sign_in_url);
    }

    @Override
    public void onBackPressed() {
    }

    private void signUp() {
        final BizClaimState state = mModel.getState();
        mView.showLoading();
        new BusinessClaimRequest("business/claim/signup", new BusinessClaimSignUpRequestBody(state, null),
                new ApiRequest.Callback<JSONObject>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, JSONObject result) {
                        mView.hideLoading();
                        mModel.setEmailSent(true);
                        AppData.instance().getClaimStateStore().saveClaimState(state);
                        mView.openBizClaimRouter(BizClaimStep.VERIFICATION, state.getBusinessId());
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        mView.hideLoading();
                        mView.showError(toClaimError(e));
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
