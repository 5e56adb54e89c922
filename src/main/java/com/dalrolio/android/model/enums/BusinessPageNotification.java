/*
 * Notices a business page can show, each with an integer priority; sComparator orders them by that
 * priority, smallest first.
 */
package com.dalrolio.android.model.enums;

import java.util.Comparator;

public enum BusinessPageNotification {
    DEFAULT(99),

    THANKS_FOR_TIPS(2),
    MESSAGE_BUSINESS_SUCCESS(1),
    MEDIA_ADDED(2),
    ACCOUNT_UNCONFIRMED(2),
    PLATFORM_ORDER_STATUS(0),

    RESERVATION_CONFIRMED_LOGGED_IN(1),
    RESERVATION_CONFIRMED_LOGGED_OUT(1),
    RESERVATION_CONFIRMED_MULTIPLE_LOGGED_IN(1),
    WAITLIST_CONFIRMED(1),
    ONMYWAY_CONFIRMED(1),
    PLATFORM_ORDER_SUCCESS(1),
    CONTINUE_LAST_ORDER(2),

    BUSINESS_MOVED(3),
    BUSINESS_RECENTLY_MOVED(3),
    BUSINESS_RENOVATED(3),
    BUSINESS_RECENTLY_RENOVATE(3),
    BUSINESS_CLOSED(3),
    BUSINESS_TEMP_CLOSED(3),
    SPECIAL_HOURS(3),

    FINISH_REVIEW_DRAFT(2),
    FRIENDS_CHECKED_IN(2),

    OFFER_STATUS_CHANGED(2);

    /**
     * Package-private and set only by the constructor; DEFAULT has 99, the largest value, so it
     * sorts last.
     */
    int mPriority;

    private BusinessPageNotification(int priority) {
        mPriority = priority;
    }

    /**
     * Subtracting priorities gives ascending order, e.g. PLATFORM_ORDER_STATUS (0) before DEFAULT
     * (99); equal priorities such as MEDIA_ADDED and ACCOUNT_UNCONFIRMED compare as 0, which
     * leaves their order to the sort used.
     */
    public static Comparator<BusinessPageNotification> sComparator
        = new Comparator<BusinessPageNotification>() {
            @Override
            public int compare(BusinessPageNotification lhs, BusinessPageNotification rhs) {
                return lhs.mPriority - rhs.mPriority;
            }
        };
}
