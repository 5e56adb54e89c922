/*
 * Maps task identifiers sent as API strings to enum constants that each carry string resource ids
 * for a title and a description. It also converts a collection of such strings into a set of
 * tasks, using the single-string lookup for each element.
 */
package com.dalrolio.android.services.job.util;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.profile.ProfileTask;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public enum ProfileTaskType implements ProfileTask {
    BOOKMARK_BUSINESS("bookmark_business", R.string.bookmarkBusinessTitle, R.string.bookmarkBusinessDescription),
    GIVE_REVIEW_FEEDBACK("give_review_feedback", R.string.giveReviewFeedbackTitle, R.string.giveReviewFeedbackDescription),
    GIVE_PHOTO_FEEDBACK("give_photo_feedback", R.string.givePhotoFeedbackTitle, R.string.givePhotoFeedbackDescription),
    FIND_FACEBOOK_FRIENDS("find_facebook_friends", R.string.findFacebookFriendsTitle, R.string.findFacebookFriendsDescription),
    FOLLOW_ELITE("follow_elite", R.string.followEliteTitle, R.string.followEliteDescription),
    WRITE_REVIEW("write_review", R.string.writeReviewTitle, R.string.writeReviewDescription),
    UPLOAD_BIZ_PHOTO("upload_biz_photo", R.string.uploadBizPhotoTitle, R.string.uploadBizPhotoDescription);
    
    private String apiString;
    private int description;
    private int title;

    ProfileTaskType(String apiString, int title, int description) {
        this.apiString = apiString;
        this.title = title;
        this.description = description;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose apiString equals
     * str; a null or unmatched string returns null.
     */
    public static ProfileTaskType fromApiString(String str) {
        for (ProfileTaskType profileTaskType : values()) {
            if (profileTaskType.apiString.equals(str)) {
                return profileTaskType;
            }
        }
        return null;
    }

    /**
     * A null collection gives an empty set; duplicate aliases collapse into one entry.
     */
    public static Set<ProfileTask> convertAllAliasToTaskType(Collection<String> collection) {
        HashSet<ProfileTask> hashSet = new HashSet<>();
        if (collection != null) {
            for (String str : collection) {
                // Each unknown alias adds null, so the set can hold one null element.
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
