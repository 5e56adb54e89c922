/*
 * Names every kind of feed item and maps each one to the lowercase string returned by toString.
 * Static arrays group these kinds per feed, and a static block registers each array under a
 * FeedType so getFeedItemTypes can look it up. MAIN lists every kind except REVIEW_DRAFT, which
 * appears only in ME. FOLLOWING is FRIEND without USER_PHOTO, USER_PHOTO_GROUPED_BY_USER and YNRA,
 * and USER is ME without REVIEW_DRAFT and YNRA.
 */
package com.dalrolio.android.model.feed.enums;

import com.dalrolio.android.model.enums.FeedType;
import android.util.ArrayMap;

import java.util.Map;

/**
 * Enum providing Feed Item Types (e.g. Review, Video, etc.) as {@link String}s.
 */

public enum FeedItemType {
    /**
     * Each constant's string is the lowercase form of its name, so CHECK_IN gives "check_in" and
     * YNRA gives "ynra".
     */
    BOOKMARK("bookmark"),
    BOOKMARK_GROUPED_BY_USER("bookmark_grouped_by_user"),
    BUSINESS_PHOTO("business_photo"),
    BUSINESS_PHOTO_GROUPED_BY_USER_BUSINESS("business_photo_grouped_by_user_business"),
    BUSINESS_RECOMMENDATION("business_recommendation"),
    CHECK_IN("check_in"),
    CHECK_IN_GROUPED_BY_BUSINESS("check_in_grouped_by_business"),
    EVENT_CREATED("event_created"),
    EVENT_CREATED_GROUPED_BY_USER("event_created_grouped_by_user"),
    EVENT_SUBSCRIPTION("event_subscription"),
    EVENT_SUBSCRIPTION_GROUPED_BY_EVENT("event_subscription_grouped_by_event"),
    QUICKTIP("quicktip"),
    REVIEW("review"),
    REVIEW_DRAFT("review_draft"),
    ROTD("rotd"),
    RESERVATION_SEARCH("reservation_search"),
    UPCOMING_EVENT_GROUPED("upcoming_event_grouped"),
    USER_PHOTO("user_photo"),
    USER_PHOTO_GROUPED_BY_USER("user_photo_grouped_by_user"),
    VIDEO("video"),
    WEEKLY("weekly"),
    YNRA("ynra");

    public static final FeedItemType[] FRIEND_FEED_ITEM_TYPES = new FeedItemType[] {
            BOOKMARK,
            BOOKMARK_GROUPED_BY_USER,
            BUSINESS_PHOTO,
            BUSINESS_PHOTO_GROUPED_BY_USER_BUSINESS,
            EVENT_CREATED,
            EVENT_CREATED_GROUPED_BY_USER,
            EVENT_SUBSCRIPTION,
            EVENT_SUBSCRIPTION_GROUPED_BY_EVENT,
            QUICKTIP,
            REVIEW,
            USER_PHOTO,
            USER_PHOTO_GROUPED_BY_USER,
            VIDEO,
            YNRA};

    /**
     * BUSINESS_RECOMMENDATION, RESERVATION_SEARCH, ROTD, UPCOMING_EVENT_GROUPED and WEEKLY appear
     * only here and in MAIN.
     */
    public static final FeedItemType[] NEARBY_FEED_ITEM_TYPES = new FeedItemType[] {
            BUSINESS_PHOTO,
            BUSINESS_PHOTO_GROUPED_BY_USER_BUSINESS,
            BUSINESS_RECOMMENDATION,
            QUICKTIP,
            RESERVATION_SEARCH,
            REVIEW,
            ROTD,
            UPCOMING_EVENT_GROUPED,
            WEEKLY,
            YNRA};

    public static final FeedItemType[] FOLLOWING_FEED_ITEM_TYPES = new FeedItemType[] {
            BOOKMARK,
            BOOKMARK_GROUPED_BY_USER,
            BUSINESS_PHOTO,
            BUSINESS_PHOTO_GROUPED_BY_USER_BUSINESS,
            EVENT_CREATED,
            EVENT_CREATED_GROUPED_BY_USER,
            EVENT_SUBSCRIPTION,
            EVENT_SUBSCRIPTION_GROUPED_BY_EVENT,
            QUICKTIP,
            REVIEW,
            VIDEO};

    /**
     * CHECK_IN_GROUPED_BY_BUSINESS appears only here and in MAIN, while ME and USER include just
     * the ungrouped CHECK_IN.
     */
    public static final FeedItemType[] CHECK_IN_FEED_ITEM_TYPES = new FeedItemType[] {
            CHECK_IN,
            CHECK_IN_GROUPED_BY_BUSINESS};

    public static final FeedItemType[] MAIN_FEED_ITEM_TYPES = new FeedItemType[] {
            BOOKMARK,
            BOOKMARK_GROUPED_BY_USER,
            BUSINESS_PHOTO,
            BUSINESS_PHOTO_GROUPED_BY_USER_BUSINESS,
            BUSINESS_RECOMMENDATION,
            CHECK_IN,
            CHECK_IN_GROUPED_BY_BUSINESS,
            EVENT_CREATED,
            EVENT_CREATED_GROUPED_BY_USER,
            EVENT_SUBSCRIPTION,
            EVENT_SUBSCRIPTION_GROUPED_BY_EVENT,
            QUICKTIP,
            RESERVATION_SEARCH,
            REVIEW,
            ROTD,
            UPCOMING_EVENT_GROUPED,
            USER_PHOTO,
            USER_PHOTO_GROUPED_BY_USER,
            VIDEO,
            WEEKLY,
            YNRA};

    public static final FeedItemType[] ME_FEED_ITEM_TYPES = new FeedItemType[] {
            BOOKMARK,
            BOOKMARK_GROUPED_BY_USER,
            BUSINESS_PHOTO,
            BUSINESS_PHOTO_GROUPED_BY_USER_BUSINESS,
            CHECK_IN,
            QUICKTIP,
            REVIEW,
            REVIEW_DRAFT,
            VIDEO,
            YNRA};

    public static final FeedItemType[] USER_FEED_ITEM_TYPES = new FeedItemType[] {
            BOOKMARK,
            BOOKMARK_GROUPED_BY_USER,
            BUSINESS_PHOTO,
            BUSINESS_PHOTO_GROUPED_BY_USER_BUSINESS,
            CHECK_IN,
            QUICKTIP,
            REVIEW,
            VIDEO};

    /**
     * Holds the arrays above themselves, not copies, so every caller of getFeedItemTypes shares
     * them and can change their elements.
     */
    private static Map<FeedType, FeedItemType[]> sFeedTypeMap = new ArrayMap<>();

    static {
        // This block runs after the constants and the arrays above are set, because enum statics
        // initialize in textual order; moving it above the array declarations would store nulls.
        sFeedTypeMap.put(FeedType.NEARBY, FeedItemType.NEARBY_FEED_ITEM_TYPES);
        sFeedTypeMap.put(FeedType.FRIEND, FeedItemType.FRIEND_FEED_ITEM_TYPES);
        sFeedTypeMap.put(FeedType.FOLLOWING, FeedItemType.FOLLOWING_FEED_ITEM_TYPES);
        sFeedTypeMap.put(FeedType.CHECK_IN, FeedItemType.CHECK_IN_FEED_ITEM_TYPES);
        sFeedTypeMap.put(FeedType.MAIN, FeedItemType.MAIN_FEED_ITEM_TYPES);
        sFeedTypeMap.put(FeedType.ME, FeedItemType.ME_FEED_ITEM_TYPES);
        sFeedTypeMap.put(FeedType.USER, FeedItemType.USER_FEED_ITEM_TYPES);
    }

    private final String mItemTypeName;

    FeedItemType(String itemTypeName) {
        mItemTypeName = itemTypeName;
    }

    /**
     * Returns the shared array registered for feedType, or null for a FeedType with no entry;
     * getFeedItemTypes(FeedType.CHECK_IN) gives the two-element array CHECK_IN,
     * CHECK_IN_GROUPED_BY_BUSINESS.
     */
    public static FeedItemType[] getFeedItemTypes(FeedType feedType) {
        return sFeedTypeMap.get(feedType);
    }

    /**
     * Gives the lowercase string, not the constant name: REVIEW_DRAFT prints as "review_draft",
     * while name() and valueOf still use "REVIEW_DRAFT".
     */
    @Override
    public String toString() {
        return mItemTypeName;
    }
}
