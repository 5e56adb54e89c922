/*
 * Parcelable profile summary for a user, holding counts and badge ids, with two derived reads: a
 * combined review-and-photo count and a lookup in the badge ids. CREATOR rebuilds it from a parcel
 * through the private constructor.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class BasicUserInfo extends _BasicUserInfo {

    public BasicUserInfo(String displayName, String userId, String city, UserInteraction userInteraction,
                         UserProfilePhoto userProfilePhoto, int reviewCount, int friendCount, int photoCount,
                         int eliteNum, int[] badgeIds) {
        super(displayName, userId, city, userInteraction, userProfilePhoto, reviewCount, friendCount, photoCount,
                eliteNum, badgeIds);
    }

    private BasicUserInfo() {
        // Private constructor
    }

    public int getTotalCount() {
        // Adds the two counts, so 12 reviews and 3 photos give 15. friendCount is not included,
        // and the int sum wraps past Integer.MAX_VALUE.
        return getReviewCount() + getPhotoCount();
    }

    @Override
    public String getDisplayName() {
        return super.getDisplayName();
    }

    @Override
    public String getUserId() {
        return super.getUserId();
    }

    @Override
    public UserProfilePhoto getProfilePhoto() {
        return super.getProfilePhoto();
    }

    public boolean hasInteraction(int interaction) {
        // Linear scan of the badge ids that stops at the first match. With ids {3, 7}, an argument
        // of 7 returns true on the second element and 5 returns false; an empty array gives false.
        boolean hasType = false;
        for (int i : getBadgeIds()) {
            if (i == interaction) {
                hasType = true;
                break;
            }
        }
        return hasType;
    }

    public static final Parcelable.Creator<BasicUserInfo> CREATOR = new Parcelable.Creator<BasicUserInfo>() {
        @Override
        public BasicUserInfo createFromParcel(Parcel source) {
            BasicUserInfo result = new BasicUserInfo();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public BasicUserInfo[] newArray(int size) {
            return new BasicUserInfo[size];
        }
    };
}
