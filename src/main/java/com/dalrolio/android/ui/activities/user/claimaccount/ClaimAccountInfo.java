package com.dalrolio.android.ui.activities.user.claimaccount;

import android.os.Parcelable;

import com.dalrolio.android.claims.ClaimDelegate;

/**
 * What the claim-account screen shows for a claim (a platform order's or a reservation's): its
 * heading, sub-heading and button.
 */
public interface ClaimAccountInfo extends Parcelable, ClaimDelegate {

    String getHeading();

    String getSubHeading();

    String getButtonTitle();

    String getButtonText();

    /** The claim screen's title is the claim's heading, its subtitle the sub-heading, its description the button's title. */
    @Override
    default String getTitle() {
        return getHeading();
    }

    @Override
    default String getSubtitle() {
        return getSubHeading();
    }

    @Override
    default String getDescription() {
        return getButtonTitle();
    }

    /** Neither claim names an image: the screen keeps its own. */
    @Override
    default String getImageName() {
        return null;
    }
}
