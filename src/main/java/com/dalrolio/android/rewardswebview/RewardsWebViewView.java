package com.dalrolio.android.rewardswebview;

/** The rewards web view as its presenter drives it. */
public interface RewardsWebViewView {
    /** Enrollment is done: the page may be left with "Done". */
    void showDoneButton();

    void finishWithResult(int resultCode, EnrollmentResult enrollmentResult);

    void displaySnackbar(String message, String title, int duration);

    /** Opens a page in the web view (the page a login was asked for). */
    void loadUrl(String url);
}
