package com.dalrolio.android.rewardswebview;

/** The presenter of the rewards web view (enrollment in cash back, its details, adding a card). */
public interface RewardsWebViewPresenter extends com.dalrolio.android.mvp.BasePresenter {
    /** Leaves the web view, handing back how far the enrollment went. */
    void close();

    /** The user is enrolled: the page is left with "Done". */
    void finishEnrollment();
}
