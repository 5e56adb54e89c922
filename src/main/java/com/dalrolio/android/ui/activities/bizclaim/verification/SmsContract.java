package com.dalrolio.android.ui.activities.bizclaim.verification;

import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimContract;

/**
 * Verification of a claim by a code sent by SMS to the business's phone.
 */
public interface SmsContract {

    interface View extends BizClaimContract.BizClaimView {
        /** The number the code was sent to. */
        void showPhoneStatus(String number);

        /** The code could not be sent: the claim can't go on here. */
        void showFailure(ApiExceptionV2 error);

        /** The code was refused; another one may be entered. */
        void showErrorMessage(ApiExceptionV2 error);

        void finishWithSuccess();
    }

    interface Presenter extends BasePresenter {
        void start();

        void onBackPressed();

        void onCodeChanged();

        void onSubmitCode(String code);

        void onResendClicked();
    }
}
