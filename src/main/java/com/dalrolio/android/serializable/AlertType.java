/*
 * Lists the alert kinds, each with an icon and an indicator drawable, marks which kinds are
 * compliments, and maps server type strings to constants. getTypeFromString turns a raw string
 * into an upper-case constant name and falls back to DEFAULT for null or unknown input.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.R;

import java.util.EnumSet;
import java.util.Locale;

public enum AlertType {
    DEFAULT(R.drawable.alert_notification_icon, R.drawable.alert_indicator_notification_icon),
    COMPLIMENT_PLAIN(R.drawable.alert_compliment_thank_you_icon, R.drawable.alert_indicator_thank_you_icon),
    COMPLIMENT_CUTE(R.drawable.alert_compliment_cute_pic_icon, R.drawable.alert_indicator_cute_pic_icon),
    COMPLIMENT_WRITER(R.drawable.alert_compliment_good_writer_icon, R.drawable.alert_indicator_good_writer_icon),
    COMPLIMENT_HOT(R.drawable.alert_compliment_hot_stuff_icon, R.drawable.alert_indicator_hot_stuff_icon),
    COMPLIMENT_NOTE(R.drawable.alert_compliment_just_a_note_icon, R.drawable.alert_indicator_just_a_note_icon),
    COMPLIMENT_PROFILE(R.drawable.alert_compliment_like_your_profile_icon, R.drawable.alert_indicator_like_your_profile_icon),
    COMPLIMENT_MORE(R.drawable.alert_compliment_write_more_icon, R.drawable.alert_indicator_write_more_icon),
    COMPLIMENT_COOL(R.drawable.alert_compliment_youre_cool_icon, R.drawable.alert_indicator_youre_cool_icon),
    COMPLIMENT_PHOTOS(R.drawable.alert_compliment_great_photo_icon, R.drawable.alert_indicator_gray),
    COMPLIMENT_LIST(R.drawable.alert_compliment_great_lists_icon, R.drawable.alert_indicator_great_lists_icon),
    COMPLIMENT_FUNNY(R.drawable.alert_compliment_youre_funny_icon, R.drawable.alert_indicator_youre_funny_icon),
    FRIEND_REQUEST(R.drawable.alert_friends_icon, R.drawable.alert_indicator_friends_icon),
    APPROVED_FRIEND_REQUEST(R.drawable.alert_friends_icon, R.drawable.alert_indicator_friends_icon),
    FACEBOOK_FRIEND(R.drawable.alert_friends_icon, R.drawable.alert_indicator_friends_icon),
    TIP_FEEDBACK(R.drawable.alert_quick_tip_icon, R.drawable.alert_indicator_quick_tip_icon),
    DEAL(R.drawable.alert_deal_icon, R.drawable.alert_indicator_deal_icon),
    PHOTO_FEEDBACK(R.drawable.alert_photo_icon, R.drawable.alert_indicator_photo_icon),
    VIDEO_FEEDBACK(R.drawable.alert_photo_icon, R.drawable.alert_indicator_photo_icon),
    CHECK_IN_FEEDBACK(R.drawable.alert_like_it_icon, R.drawable.alert_indicator_gray),
    CHECK_IN_COMMENT(R.drawable.alert_comment_icon, R.drawable.alert_indicator_gray),
    /**
     * From this constant on the icon is 0, so getIconResource returns 0; the constructor replaces
     * the zero indicators.
     */
    REVIEW_FEEDBACK(0, R.drawable.alert_indicator_notification_icon),
    BADGE_FADE(0, R.drawable.alert_indicator_notification_icon), 
    TIPPER(0, 0),
    ROYALTY(0, 0),
    REGULAR(0, 0),
    BLANK(0, 0);

    /**
     * EnumSet.range depends on declaration order: it covers the eleven constants from
     * COMPLIMENT_PLAIN to COMPLIMENT_FUNNY, so a new compliment must be declared between them to
     * count.
     */
    private static final EnumSet<AlertType> COMPLIMENT_TYPES = EnumSet.range(COMPLIMENT_PLAIN, COMPLIMENT_FUNNY);
    private int mIconRes;
    private int mIndicatorIconRes;
    
    private AlertType(int iconRes, int indicatorResource) {
        mIconRes = iconRes;
        // An indicator of 0 becomes the notification indicator, so getIndicatorResource never
        // returns 0; TIPPER, ROYALTY, REGULAR and BLANK all get it.
        mIndicatorIconRes = indicatorResource == 0 ? R.drawable.alert_indicator_notification_icon : indicatorResource;
    }
    
    public int getIconResource() {
        return mIconRes;
    }

    public int getIndicatorResource() {
        return mIndicatorIconRes;
    }

    public boolean isCompliment() {
        return COMPLIMENT_TYPES.contains(this);
    }

    // Some alert types need a little pre-processing before the String representation matches the enumeration
    public static AlertType getTypeFromString(String pAlertTypeString) {
        AlertType alertType = AlertType.DEFAULT;

        if (pAlertTypeString != null) {
            // Example: approved_compliment-cute becomes compliment-cute here, then compliment_cute
            // below, then COMPLIMENT_CUTE after upper-casing; replace acts on every occurrence,
            // not only the prefix.
            if (pAlertTypeString.startsWith("approved_compliment")) {
                pAlertTypeString = pAlertTypeString.replace("approved_compliment", "compliment");
            }
            // Hyphens are swapped only in compliment- strings; other hyphenated names are left as
            // they are, match no constant and give DEFAULT.
            if (pAlertTypeString.startsWith("compliment-")) {
                pAlertTypeString = pAlertTypeString.replace('-', '_');
            }
            try {
                // Locale.US keeps upper-casing independent of the device locale; friend_request
                // maps to FRIEND_REQUEST, while a string with no matching constant is caught and
                // yields DEFAULT.
                alertType = AlertType.valueOf(pAlertTypeString.toUpperCase(Locale.US));
            } catch (NullPointerException npe) {
                alertType = AlertType.DEFAULT;
            } catch (IllegalArgumentException iae) {
                alertType = AlertType.DEFAULT;
            }
        }
        return alertType;
    }
}
