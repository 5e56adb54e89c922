package com.dalrolio.android.rewardsctadetails;

/** The cash-back details screen. */
public interface RewardsCtaDetailsView {
    /** Shows the offer for a user enrolled or not, its claim done or not. */
    void showCtaDetails(boolean isEnrolled, boolean isClaimed, String businessName, String legalTextPrefix);

    void hideActivateButton();

    void finishWithResult(int resultCode, RewardsCtaDetailsResult result);
}
