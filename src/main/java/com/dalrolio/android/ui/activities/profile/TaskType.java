/*
 * Maps a fixed set of profile task kinds to the strings the API uses for them and to the Android
 * resource ids for each task's title, description, icon and icon tint. Callers turn API strings
 * back into tasks through the two static lookups.
 */
package com.dalrolio.android.ui.activities.profile;

import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.R;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Each constant's arguments are, in order, its API string, title string, description string, icon
 * drawable and icon color resource.
 */
public enum TaskType implements ApiStringHolder {
    BOOKMARK_BUSINESS("bookmark_business",
            R.string.bookmark_business,
            R.string.bookmark_business_description,
            R.drawable.bookmark_24x24,
            R.color.red_dark_interface),
    GIVE_REVIEW_FEEDBACK("give_review_feedback",
            R.string.give_review_feedback,
            R.string.give_review_feedback_description,
            R.drawable.light_bulb_24x24,
            R.color.yellow_dark_interface),
    GIVE_PHOTO_FEEDBACK("give_photo_feedback",
            R.string.give_photo_feedback,
            R.string.give_photo_feedback_description,
            R.drawable.like_24x24,
            R.color.blue_regular_interface),
    FIND_FACEBOOK_FRIENDS("find_facebook_friends",
            R.string.find_facebook_friends,
            R.string.find_facebook_friends_description,
            R.drawable.add_friend_24x24,
            R.color.orange_dark_interface),
    FOLLOW_ELITE("follow_elite",
            R.string.follow_elite,
            R.string.follow_elite_description,
            R.drawable.following_24x24,
            R.color.red_dark_interface),
    WRITE_REVIEW("write_review",
            R.string.write_review,
            R.string.write_review_description,
            R.drawable.review_24x24,
            R.color.orange_dark_interface),
    UPLOAD_BIZ_PHOTO("upload_biz_photo",
            R.string.upload_biz_photo,
            R.string.upload_biz_photo_description,
            R.drawable.add_photo_24x24,
            R.color.blue_regular_interface);

    /**
     * These are set only in the constructor. The four ints are resource ids, not literal text or
     * color values.
     */
    private String apiString;
    private int title;
    private int description;
    private int icon;
    private int iconColor;

    TaskType(String apiString, int title, int description, int icon, int iconColor) {
        this.apiString = apiString;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.iconColor = iconColor;
    }

    @Override
    public String getApiString() {
        return apiString;
    }

    public int getTitleRes() {
        return title;
    }

    public int getDescriptionRes() {
        return description;
    }

    public int getIconRes() {
        return icon;
    }

    public int getIconColorRes() {
        return iconColor;
    }

    /**
     * Does a linear, case-sensitive scan over all constants. It returns null when nothing matches,
     * and also for null input, because every constant's API string is non-null and equals(null) is
     * false.
     */
    public static TaskType fromApiString(String apiString) {
        for (TaskType taskType : values()) {
            if (taskType.apiString.equals(apiString)) {
                return taskType;
            }
        }
        return null;
    }

    /**
     * A null collection yields an empty set. Each unknown alias adds null, and a HashSet keeps
     * only one null. So ["write_review", "x", "y", "write_review"] gives {WRITE_REVIEW, null}.
     */
    public static Set<ApiStringHolder> convertAllAliasToTaskType(Collection<String> aliases) {
        Set<ApiStringHolder> ret = new HashSet<ApiStringHolder>();
        if (aliases != null) {
            for (String alias : aliases) {
                ret.add(TaskType.fromApiString(alias));
            }
        }
        return ret;
    }
}
