package com.dalrolio.android.serializable;

import android.os.Parcelable;

/**
 * These are all the required parameters for displaying a badge.
 */
public interface DisplayableAsUserBadge extends Parcelable {
    String getBadgeName();
    boolean isBadgeActive();
    String getBadgeDescription();
    String getBadgeUrl();
    int getBadgeLevel();
    int getBadgeYear();
    int getBadgeCount();
    int getBadgeRank();
    int getBadgeScore();

    // The user the badge stands for, as the user cells show it.
    String getUserName();
    String getUserPhotoUrl();
    boolean isEliteUser();
    int getFriendCount();
    int getReviewCount();

    /**
     * Badge that also carries a time for "time ago" display.
     */
    public interface DisplayableAsUserBadgeWithTimeAgo extends DisplayableAsUserBadge, WithTimeAgo {
    }
}
