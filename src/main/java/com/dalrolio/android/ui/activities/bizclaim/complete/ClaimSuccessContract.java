package com.dalrolio.android.ui.activities.bizclaim.complete;

import com.dalrolio.android.model.app.BusinessClaimPromotion;
import com.dalrolio.android.mvp.BasePresenter;

/**
 * The claim's success step: the claim's status (verified, or waiting for review), and where the
 * owner goes from there.
 */
public interface ClaimSuccessContract {

    interface ClaimSuccessView {
        void showMessage(String message);

        void setTitleText(String title);

        void showPromotion(BusinessClaimPromotion promotion, boolean isYB);

        void showStatus(boolean success);

        /** error: the layout with only the retry button. */
        void showLayout(boolean error);

        void openSupport();

        void openHelpCenter();

        void closeScreen();
    }

    interface ClaimSuccessPresenter extends BasePresenter {
        void start();

        void onPrimaryClicked();

        void onRetryClicked();

        void onSecondaryClicked();
    }
}
