package com.dalrolio.android.services.job.util;

import com.dalrolio.android.appdata.AppResources;
import com.dalrolio.android.ui.activities.profile.ProfileTask;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public enum ProfileTaskType implements ProfileTask {
    BOOKMARK_BUSINESS("bookmark_business", AppResources.Strings.bookmarkBusinessTitle, AppResources.Strings.bookmarkBusinessDescription),
    GIVE_REVIEW_FEEDBACK("give_review_feedback", AppResources.Strings.giveReviewFeedbackTitle, AppResources.Strings.giveReviewFeedbackDescription),
    GIVE_PHOTO_FEEDBACK("give_photo_feedback", AppResources.Strings.givePhotoFeedbackTitle, AppResources.Strings.givePhotoFeedbackDescription),
    FIND_FACEBOOK_FRIENDS("find_facebook_friends", AppResources.Strings.findFacebookFriendsTitle, AppResources.Strings.findFacebookFriendsDescription),
    FOLLOW_ELITE("follow_elite", AppResources.Strings.followEliteTitle, AppResources.Strings.followEliteDescription),
    WRITE_REVIEW("write_review", AppResources.Strings.writeReviewTitle, AppResources.Strings.writeReviewDescription),
    UPLOAD_BIZ_PHOTO("upload_biz_photo", AppResources.Strings.uploadBizPhotoTitle, AppResources.Strings.uploadBizPhotoDescription);
    
    private String apiString;
    private int description;
    private int title;

    /**
     * The arguments run title then description, the reverse of the field order, so new constants
     * must keep that order.
     */
    ProfileTaskType(String apiString, int title, int description) {
        this.apiString = apiString;
        this.title = title;
        this.description = description;
    }

    /**
     * Linear scan over all constants, so the first match wins and api strings must stay unique.
     * Returns null for an unknown or null string, since apiString is never null and equals(null)
     * is false.
     */
    public static ProfileTaskType fromApiString(String str) {
        for (ProfileTaskType profileTaskType : values()) {
            if (profileTaskType.apiString.equals(str)) {
                return profileTaskType;
            }
        }
        return null;
    }

    public static Set<ProfileTask> convertAllAliasToTaskType(Collection<String> collection) {
        HashSet<ProfileTask> hashSet = new HashSet<>();
        // A null collection yields an empty set rather than null.
        if (collection != null) {
            for (String str : collection) {
                // An unrecognised alias maps to null, so the set may hold one null element;
                // repeated aliases collapse to a single entry.
                hashSet.add(fromApiString(str));
            }
        }
        return hashSet;
    }

    @Override
    public final String getApiString() {
        return this.apiString;
    }

    public final int getTitleRes() {
        return this.title;
    }

    public final int getDescriptionRes() {
        return this.description;
    }

}
