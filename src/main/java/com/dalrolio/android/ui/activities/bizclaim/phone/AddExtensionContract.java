package com.dalrolio.android.ui.activities.bizclaim.phone;

import com.dalrolio.android.mvp.BasePresenter;

/**
 * The claim's extension step: the owner adds the extension of the business phone before the
 * verification call.
 */
public interface AddExtensionContract {

    interface PhoneExtensionView {
        void setExtension(String extension);

        void openVerificationCall(String businessId, String extension);

        void disableSubmit();

        void enableSubmit();

        void showError();

        void clearError();

        void finishWithResult();
    }

    interface PhoneExtensionPresenter extends BasePresenter {
        void start();

        void restart();

        void onExtensionChanged(String extension);

        void onSubmit();
    }
}
