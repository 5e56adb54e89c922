package com.dalrolio.android.hoodzcontract;

import com.dalrolio.android.mvp.BasePresenter;

/** What the neighborhood onboarding sheet asks of its presenter. */
public interface OnboardingPresenter extends BasePresenter {
    void onCreate();

    /** The user lives in the neighborhood shown. */
    void onConfirmClicked();

    /** The user picked the neighborhood of {@code id} instead. */
    void onNeighborhoodClicked(String id);

    void onInfoClicked();
}
