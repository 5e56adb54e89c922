package com.dalrolio.android.ui.activities.bizclaim.verification;

import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimContract;

/**
 * The choice of how to verify a claim: by a call to the business's phone (option one), by a code
 * sent by SMS (option two) or by e-mail (option three), as the API offers them.
 */
public interface VerificationContract {

    interface View extends BizClaimContract.BizClaimView {
        /** A confirmation e-mail was sent to this address. */
        void showAlert(String phone);

        void showLoading();

        void showBusinessInfo(String photourl, String address, String business);

        void showOptions(String optionsPrefix, boolean optionOne, boolean optionTwo);

        /** Hides option four. */
        void resetOptionLayout();

        /** The options could not be had: the claim can't go on here. */
        void showFailure(ApiExceptionV2 error);

        /** Opens the verification step of the business by the way chosen. */
        void startNextVerification(String business, String id);

        void showConfirmDialog(String phoneNumber);

        void showErrorDialog(ApiExceptionV2 error);

        void finishWithSuccess();
    }

    interface Presenter extends BasePresenter {
        void start();

        void onResume();

        void onBackPressed();

        void onRetry();

        void onAlertClicked();

        void onFirstOptionClicked();

        void onSecondOptionClicked();

        void onThirdOptionClicked();

        void onFourthOptionClicked();
    }
}
