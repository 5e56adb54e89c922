package com.dalrolio.android.ui.activities.bizclaim.complete;

import com.dalrolio.android.mvp.BasePresenter;

/**
 * The claim's "you are almost there" step: the claim waits for the owner's last part; the owner
 * goes to the owners' help center or to support from there.
 */
public interface ClaimAlmostThereContract {

    interface ClaimAlmostThereView {
        /** The way to the help center shows, the one to support doesn't. */
        void showFirstView();

        /** The way to support shows, the one to the help center doesn't. */
        void showSecondView();

        void openSupport();

        void openHelpCenter();

        void finish();
    }

    interface ClaimAlmostTherePresenter extends BasePresenter {
        void start();

        void onHelpClicked();

        void onSupportClicked();

        void onMenuActionSelected();
    }
}
