package com.dalrolio.android.ui.activities.user.claimaccount;

import android.os.Parcelable;

/**
 * What the claim-account screen shows for a claim (a platform order's or a reservation's): its
 * heading, sub-heading and button.
 */
public interface ClaimAccountInfo extends Parcelable {

    String getHeading();

    String getSubHeading();

    String getButtonTitle();

    String getButtonText();
}
