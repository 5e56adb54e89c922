package com.dalrolio.android.ui.activities.bizclaim.phone;

import com.dalrolio.android.mvp.BasePresenter;

/**
 * The claim's primary business phone step: the owner gives the business's primary phone, which
 * the API may ask to verify.
 */
public interface PrimaryPhoneContract {

    interface PrimaryPhoneView {
        void showMessage(String message);

        void showVerifyPrompt();

        void showVerificationError();

        void setPhoneNumber(String phoneNumber);

        void disableSubmit();

        void enableSubmit();

        /** Opens the verification link the API gave. */
        void startVerification(String uri);

        void finishWithVerified();
    }

    interface PrimaryPhonePresenter extends BasePresenter {
        void start();

        void onSubmitClicked();

        void onPhoneNumberChanged(String phoneNumber);

        void onVerifyPromptResult();

        void onVerificationErrorResult();
    }
}
