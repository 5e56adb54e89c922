package com.dalrolio.android.appratingview;

/**
 * The app-rating prompt as its presenter drives it.
 */
public interface AppRatingPromptView {
    void setSubText(int textResId);

    void setRating(int rating);

    void showRateButton();

    void hideRateButton();

    void openPlayStore();
}
