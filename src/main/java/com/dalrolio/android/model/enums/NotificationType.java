package com.dalrolio.android.model.enums;

import java.util.List;

/**
 * This enum represents valid alerts in the system.
 */
public enum NotificationType {
    /**
     * Unknown has no identifiers, so typeFromUri never matches it and only returns it as the
     * fallback.
     */
    Unknown,
    Checkin(true, "check_in", "check_ins"),
    Badge(true, "badge"),
    Royalty(true, "profile"),
    PhotoLikes(true, "alerts", "biz_photos", "photo"),
    VideoLikes(true, "biz_videos"),
    Compliments(true, "compliments"),
    Messages(true, "message"),
    QuickTip(true, "quicktip"),
    ReviewFeedback(true, "reviews"),
    Business(false, "biz"),
    Events(true, "events"),
    Project(true, "project"),
    ProjectReport(true, "report_project");

    private final boolean mShouldBeLoggedIn;
    final String[] mIdentifiers;

    private NotificationType(String... identifiers) {
        this(false, identifiers);
    }

    private NotificationType(boolean shouldBeLoggedIn, String... identifiers) {
        mShouldBeLoggedIn = shouldBeLoggedIn;
        mIdentifiers = identifiers;
    }

    /**
     * Types are checked in declaration order and the first identifier found among the segments
     * wins. A path holding both "check_in" and "badge" gives Checkin, so reordering the constants
     * can change results.
     */
    public static NotificationType typeFromUri(List<String> pathSegments) {
        for (NotificationType type : values()) {
            for (String identifier : type.mIdentifiers) {
                if (pathSegments.contains(identifier)) {
                    return type;
                }
            }
        }

        return Unknown;
    }

    /**
     * Takes in a {@link String} and returns the associated {@link NotificationType}.
     *
     * @param type {@link String} representation of a {@link NotificationType}
     * @return {@link NotificationType} associated with {@link String} value, or null if the
     *     {@link String} is null or does not map to a {@link NotificationType}.
     */
    public static NotificationType typeFromString(String type) {
        try {
            return NotificationType.valueOf(type);
        } catch (IllegalArgumentException e) {
            // this happens if 'type' does not match any of the enum values
        } catch (NullPointerException e) {
            // this happens if 'type' is a null reference
        }
        return null;
    }

    /**
     * Returns whether or not the app that is being launched should already be logged in.
     *
     * @return true if the app should already be logged in, false if the app should not currently be
     *     logged in.
     */
    public final boolean shouldBeLoggedIn() {
        return mShouldBeLoggedIn;
    }
}
