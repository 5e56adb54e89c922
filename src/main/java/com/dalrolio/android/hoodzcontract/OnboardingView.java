package com.dalrolio.android.hoodzcontract;

/** The neighborhood onboarding sheet as its presenter drives it. */
public interface OnboardingView {
    void onDismissClicked();

    void showErrorAndFinish(String message);

    void showSnackbar();

    void showTooltip();

    void finish();
}
