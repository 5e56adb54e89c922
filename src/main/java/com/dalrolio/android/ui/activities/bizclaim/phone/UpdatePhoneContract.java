package com.dalrolio.android.ui.activities.bizclaim.phone;

import com.dalrolio.android.mvp.BasePresenter;

/**
 * The claim's update of the business phone: the owner changes the business's phone, which the API
 * may ask to verify.
 */
public interface UpdatePhoneContract {

    interface UpdatePhoneView {
        /** Shows the business's name; the form's views are bound here, so it comes first. */
        void showMessage(String message);

        void showForm();

        void showVerifyPrompt();

        void showVerificationError();

        void setPhoneNumber(String phoneNumber);

        void disableSubmit();

        void enableSubmit();

        /** Ends the step with the verification error as its result. */
        void finishWithResult();

        void finishWithVerified();
    }

    interface UpdatePhonePresenter extends BasePresenter {
        void start();

        void onSubmitClicked();

        void onPhoneNumberChanged(String phoneNumber);

        void onVerifyPromptResult();

        void onVerificationErrorResult();
    }
}
