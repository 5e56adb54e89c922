package com.dalrolio.android.ui.activities.bizclaim.password;

import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.model.bizclaim.app.BizClaimAppData;

import org.json.JSONObject;

/**
 * The claim's password step: the old password and a new one of six characters or more are
 * required, and the confirmation must repeat the new one, else the fields are marked and nothing
 * is sent; valid ones are sent ({@link ClaimPasswordRequest}) and an accepted change ends the step
 * with the claim's result. A refusal of the API opens the failure screen; a request that didn't
 * reach it shows its error, which retries when tapped.
 */
public class ClaimPasswordPresenter implements PasswordContract.PasswordPresenter {

    /** The shortest password the step takes (the screen's message names it). */
    private static final int MIN_PASSWORD_LENGTH = 6;

    private final PasswordContract.PasswordView view;
    private final BizClaimAppData appData;

    public ClaimPasswordPresenter(PasswordContract.PasswordView view, BizClaimAppData appData) {
        this.view = view;
        this.appData = appData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        view.populateFields(appData.oldPassword, appData.newPassword, appData.confirmPassword);
    }

    @Override
    public void onPasswordsChanged(String oldPassword, String newPassword, String confirmPassword) {
        appData.oldPassword = oldPassword;
        appData.newPassword = newPassword;
        appData.confirmPassword = confirmPassword;
        view.clearErrorState();
    }

    @Override
    public void onOldPasswordFocused() {
    }

    @Override
    public void onNewPasswordFocused() {
    }

    @Override
    public void onConfirmPasswordFocused() {
    }

    @Override
    public void submit() {
        String oldPassword = appData.oldPassword == null ? "" : appData.oldPassword;
        String newPassword = appData.newPassword == null ? "" : appData.newPassword;
        if (oldPassword.isEmpty() || newPassword.length() < MIN_PASSWORD_LENGTH) {
            view.highlightFieldsError();
            return;
        }
        if (!newPassword.equals(appData.confirmPassword)) {
            view.highlightConfirmError();
            return;
        }
        new ClaimPasswordRequest(appData.businessId, oldPassword, newPassword, appData.confirmPassword,
                new ApiRequest.Callback<JSONObject>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, JSONObject result) {
                        view.finishWithResult();
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            view.showFailure(ApiExceptionV2.getExceptionForCode(apiException.getResultCode(),
                                    apiException.getServerMessage()));
                        } else {
                            view.showError(e.getMessage(AppData.instance()));
                        }
                    }
                }).execute();
    }

    @Override
    public void retry() {
        submit();
    }

    @Override
    public void cancel() {
        view.finish();
    }

    @Override
    public void backPressed() {
    }
}
