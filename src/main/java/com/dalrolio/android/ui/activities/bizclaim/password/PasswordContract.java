package com.dalrolio.android.ui.activities.bizclaim.password;

import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimContract;

/**
 * The claim's password step: the owner changes the business account's password (the old one,
 * the new one and its confirmation).
 */
public interface PasswordContract {

    interface PasswordView extends BizClaimContract.BizClaimView {
        void populateFields(String oldPassword, String newPassword, String confirmPassword);

        void showError(String errorMessage);

        void showErrorDialog(ApiExceptionV2 claimError);

        void showWarningDialog(ApiExceptionV2 claimError);

        void showMessage(String message);

        void highlightFieldsError();

        void highlightConfirmError();

        void clearErrorState();

        void showFailure(ApiExceptionV2 claimError);

        void finishWithResult();

        void finish();
    }

    interface PasswordPresenter extends BasePresenter {
        void start();

        void submit();

        void retry();

        void cancel();

        void backPressed();

        void onOldPasswordFocused();

        void onNewPasswordFocused();

        void onConfirmPasswordFocused();

        void onPasswordsChanged(String oldPassword, String newPassword, String confirmPassword);
    }
}
