package com.dalrolio.android.ui.activities.bizclaim.phone;

import com.dalrolio.android.mvp.BasePresenter;

/**
 * The claim's business phone step: the owner gives the business's primary phone or updates it.
 */
public interface BizClaimPhoneContract {

    interface BizClaimPhoneView {
        void showPrimaryBusinessPhoneUi(String businessName);

        void showUpdateBusinessPhoneUi(String businessName);

        void invalidPhoneError();

        void lockedPhoneError();

        void clearErrors();

        void setPhoneNumber(String phoneNumber);

        void disableSubmit();

        void enableSubmit();

        void finishFlow();
    }

    interface BizClaimPhonePresenter extends BasePresenter {
        void onCreate();

        void onSubmitClicked();

        void onBackPressed();

        void onPhoneNumberChanged(String phoneNumber);
    }
}
