package com.dalrolio.android.ui.activities.profile;

import com.dalrolio.android.ui.AppResources.Color2;
import com.dalrolio.android.ui.AppResources.Drawable2;
import com.dalrolio.android.ui.AppResources.Strings;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Each constant pairs the string exchanged with the API with the title, description, icon and icon
 * color resource ids shown for that task. The API strings must stay distinct, because lookup
 * returns the first match.
 */
public enum TaskType implements ApiStringHolder {
    BOOKMARK_BUSINESS("bookmark_business",
            Strings.bookmark_business,
            Strings.bookmark_business_description,
            Drawable2.bookmark_24x24,
            Color2.red_dark_interface),
    GIVE_REVIEW_FEEDBACK("give_review_feedback",
            Strings.give_review_feedback,
            Strings.give_review_feedback_description,
            Drawable2.light_bulb_24x24,
            Color2.yellow_dark_interface),
    GIVE_PHOTO_FEEDBACK("give_photo_feedback",
            Strings.give_photo_feedback,
            Strings.give_photo_feedback_description,
            Drawable2.like_24x24,
            Color2.blue_regular_interface),
    FIND_FACEBOOK_FRIENDS("find_facebook_friends",
            Strings.find_facebook_friends,
            Strings.find_facebook_friends_description,
            Drawable2.add_friend_24x24,
            Color2.orange_dark_interface),
    FOLLOW_ELITE("follow_elite",
            Strings.follow_elite,
            Strings.follow_elite_description,
            Drawable2.following_24x24,
            Color2.red_dark_interface),
    WRITE_REVIEW("write_review",
            Strings.write_review,
            Strings.write_review_description,
            Drawable2.review_24x24,
            Color2.orange_dark_interface),
    UPLOAD_BIZ_PHOTO("upload_biz_photo",
            Strings.upload_biz_photo,
            Strings.upload_biz_photo_description,
            Drawable2.add_photo_24x24,
            Color2.blue_regular_interface);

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
     * Linear scan over all constants, comparing with equals on the constant's string, so a null or
     * unknown argument matches nothing and yields null instead of throwing.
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
     * A null collection gives an empty set. Any alias without a matching constant adds null to the
     * set, and duplicate aliases collapse to one entry. Two unknown aliases still leave only one
     * null.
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
