package com.dalrolio.android.ui.activities.bizclaim.verification;

import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimContract;

/**
 * Verification of a claim by a call to the business's phone, answered with a code shown on the
 * screen.
 */
public interface CallingContract {

    interface View extends BizClaimContract.BizClaimView {
        /** The business called, the number called and what to do when it rings. */
        void showCallInfo(String businessName, String formattedPhoneNumber, String instructions);

        /** The call could not be made: the claim can't go on here. */
        void showFailure(ApiExceptionV2 error);

        /** The call's outcome could not be had; the owner may ask for another call. */
        void showErrorMessage(ApiExceptionV2 error);

        /** Leaving the step now leaves the claim unverified. */
        void markCancelled();

        void finishWithSuccess();
    }

    interface Presenter extends BasePresenter {
        void start();

        void onBackPressed();

        /** The owner asks to be called again. */
        void onLinkClicked();
    }
}
