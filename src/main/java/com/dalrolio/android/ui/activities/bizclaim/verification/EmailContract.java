package com.dalrolio.android.ui.activities.bizclaim.verification;

import com.dalrolio.android.mvp.BasePresenter;

/**
 * Verification of a claim by e-mail: the owner is told where the verification e-mail went and may
 * have it sent again.
 */
public interface EmailContract {

    interface View {
        void showEmailAddress(String address);

        void dismissScreen();
    }

    interface Presenter extends BasePresenter {
        void start();

        void onResendClicked();
    }
}
