package com.dalrolio.android.ui.activities.bizclaim.valueproposition;

import android.content.Intent;

import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimContract;

/**
 * What claiming brings, shown in pages before a claim starts: the owner claims the business, or
 * logs in with the business owner account they have.
 */
public interface ValuePropositionContract {

    interface View extends BizClaimContract.BizClaimView {
        void setupPages(String businessName, int pageIndex);

        void showLoadingSpinner();

        void showClaimYourBusinessButton();

        void showAlreadyHaveABusinessOwnerAccountButton();

        void setPage(int pageIndex);

        void finishFlow();

        /** Opens the claim's next step; its result comes back to the screen. */
        void startActivityForResult(Intent intent, int requestCode);
    }

    interface Presenter extends BasePresenter {
        void onViewCreated();

        void onPageSelected(int position);

        void onViewPagerTouched();

        void onClaimClicked();

        void onLoginClicked();

        void onBackPressed();
    }
}
