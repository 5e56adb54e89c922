package com.dalrolio.android.ui.activities.bizclaim.login;

import android.os.Bundle;
import android.util.Patterns;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.BusinessClaimRequest;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.model.app.BizClaimLoginViewModel;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.model.network.BusinessClaimLoginRequestBody;

import java.util.Locale;

import org.json.JSONObject;

/**
 * The claim's log-in step: the claim's address is filled in; an address that isn't one, or a
 * password shorter than six characters, is refused on the screen; valid ones log the owner in
 * (the app's log-in), then the claim is taken up under the account's session
 * ({@code POST business/claim/login}); an accepted claim ends the step with the claim's result, a
 * refused log-in shows the API's message, a claim the API refuses opens the failure screen.
 */
public class ClaimLoginPresenter implements BizClaimLoginContract.BizClaimLoginPresenter {

    /** The shortest password the step takes (the screen's message names it). */
    private static final int MIN_PASSWORD_LENGTH = 6;

    private final BizClaimLoginContract.BizClaimLoginView mView;
    private final BizClaimLoginViewModel mModel;

    public ClaimLoginPresenter(BizClaimLoginContract.BizClaimLoginView view, BizClaimLoginViewModel model) {
        mView = view;
        mModel = model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated() {
        if (mModel.getEmail() == null) {
            mModel.setEmail(mModel.getState().getEmail());
        }
        mView.populateForm(mModel.getEmail(), mModel.getPassword(), Locale.getDefault());
    }

    @Override
    public void onTextChanged(String email, String password) {
        mModel.setEmail(email);
        mModel.setPassword(password);
        mView.hideError();
    }

    @Override
    public void onEmailFocused() {
    }

    @Override
    public void onPasswordFocused() {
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
        mView.openWebView(R.string.login_help, R.string.biz_claim_help_center_url);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onSubmit() {
        final String email = mModel.getEmail() == null ? "" : mModel.getEmail().trim();
        String password = mModel.getPassword() == null ? "" : mModel.getPassword();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mView.showEmailError();
            return;
        }
        if (password.length() < MIN_PASSWORD_LENGTH) {
            mView.showPasswordError();
            return;
        }
        final LoginManager loginManager = AppData.instance().getLoginManager();
        loginManager.login(email, password, new LoginManager.IManageLogin() {
            @Override
            public void onLoginComplete(boolean success, YelpException e) {
                if (success) {
                    claim(email, loginManager.getSessionToken());
                } else {
                    mView.showError(e == null ? null : e.getMessage(AppData.instance()));
                }
            }
        });
    }

    /** Takes the claim up under the account just logged in to. */
    private void claim(String email, String sessionToken) {
        BizClaimState state = mModel.getState();
        state.setEmail(email);
        new BusinessClaimRequest("business/claim/login", new BusinessClaimLoginRequestBody(state, sessionToken),
                new ApiRequest.Callback<JSONObject>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, JSONObject result) {
                        AppData.instance().getClaimStateStore().saveClaimState(mModel.getState());
                        mView.finishWithResult();
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        mView.showFailureScreen(toClaimError(e));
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
