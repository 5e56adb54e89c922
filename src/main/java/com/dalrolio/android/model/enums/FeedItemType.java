/*
 * Enumerates the kinds of item a feed can hold, each carrying the lowercase name that toString
 * returns. Fixed arrays group the kinds by feed, and a static block files each array under its
 * FeedType in a shared map when the class loads. getFeedItemTypes reads that map, so callers get
 * the list of kinds a given feed may contain.
 */
package com.dalrolio.android.model.enums;

import android.util.ArrayMap;

import java.util.Map;

public enum FeedItemType {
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

  /**
   * Item kinds shown in the friend feed; the following feed's list is this one minus USER_PHOTO,
   * USER_PHOTO_GROUPED_BY_USER and YNRA.
   */
  public static final FeedItemType[] FRIEND_FEED_ITEM_TYPES = {BOOKMARK,
      BOOKMARK_GROUPED_BY_USER, BUSINESS_PHOTO, BUSINESS_PHOTO_GROUPED_BY_USER_BUSINESS,
      EVENT_CREATED, EVENT_CREATED_GROUPED_BY_USER, EVENT_SUBSCRIPTION,
      EVENT_SUBSCRIPTION_GROUPED_BY_EVENT, QUICKTIP, REVIEW, USER_PHOTO,
      USER_PHOTO_GROUPED_BY_USER, VIDEO, YNRA
  };

  public static final FeedItemType[] NEARBY_FEED_ITEM_TYPES = {BUSINESS_PHOTO,
      BUSINESS_PHOTO_GROUPED_BY_USER_BUSINESS, BUSINESS_RECOMMENDATION, QUICKTIP,
      RESERVATION_SEARCH, REVIEW, ROTD, UPCOMING_EVENT_GROUPED, WEEKLY, YNRA
  };

  public static final FeedItemType[] FOLLOWING_FEED_ITEM_TYPES = {BOOKMARK,
      BOOKMARK_GROUPED_BY_USER, BUSINESS_PHOTO, BUSINESS_PHOTO_GROUPED_BY_USER_BUSINESS,
      EVENT_CREATED, EVENT_CREATED_GROUPED_BY_USER, EVENT_SUBSCRIPTION,
      EVENT_SUBSCRIPTION_GROUPED_BY_EVENT, QUICKTIP, REVIEW, VIDEO
  };

  public static final FeedItemType[] CHECK_IN_FEED_ITEM_TYPES = {CHECK_IN,
      CHECK_IN_GROUPED_BY_BUSINESS
  };

  /**
   * Holds every constant except REVIEW_DRAFT, 21 of the 22; ME_FEED_ITEM_TYPES is the only list
   * that holds REVIEW_DRAFT.
   */
  public static final FeedItemType[] MAIN_FEED_ITEM_TYPES = {BOOKMARK,
      BOOKMARK_GROUPED_BY_USER, BUSINESS_PHOTO, BUSINESS_PHOTO_GROUPED_BY_USER_BUSINESS,
      BUSINESS_RECOMMENDATION, CHECK_IN, CHECK_IN_GROUPED_BY_BUSINESS, EVENT_CREATED,
      EVENT_CREATED_GROUPED_BY_USER, EVENT_SUBSCRIPTION, EVENT_SUBSCRIPTION_GROUPED_BY_EVENT,
      QUICKTIP, RESERVATION_SEARCH, REVIEW, ROTD, UPCOMING_EVENT_GROUPED, USER_PHOTO,
      USER_PHOTO_GROUPED_BY_USER, VIDEO, WEEKLY, YNRA
  };

  public static final FeedItemType[] ME_FEED_ITEM_TYPES = {BOOKMARK, BOOKMARK_GROUPED_BY_USER,
      BUSINESS_PHOTO, BUSINESS_PHOTO_GROUPED_BY_USER_BUSINESS, CHECK_IN, QUICKTIP, REVIEW,
      REVIEW_DRAFT, VIDEO, YNRA};

  /**
   * Same as the ME list without REVIEW_DRAFT and YNRA.
   */
  public static final FeedItemType[] USER_FEED_ITEM_TYPES = {BOOKMARK, BOOKMARK_GROUPED_BY_USER,
      BUSINESS_PHOTO, BUSINESS_PHOTO_GROUPED_BY_USER_BUSINESS, CHECK_IN, QUICKTIP, REVIEW, VIDEO
  };

  /**
   * Keyed by FeedType; the static block below gives each of the seven FeedType constants an entry,
   * so a lookup by any constant finds an array.
   */
  private static Map<FeedType, FeedItemType[]> sFeedTypeMap = new ArrayMap<>();
  private final String mItemTypeName;

  static {
    // Static initializers run in textual order, so this block runs after the arrays above are set
    // and no null array is stored.
    sFeedTypeMap.put(FeedType.NEARBY, NEARBY_FEED_ITEM_TYPES);
    sFeedTypeMap.put(FeedType.FRIEND, FRIEND_FEED_ITEM_TYPES);
    sFeedTypeMap.put(FeedType.FOLLOWING, FOLLOWING_FEED_ITEM_TYPES);
    sFeedTypeMap.put(FeedType.CHECK_IN, CHECK_IN_FEED_ITEM_TYPES);
    sFeedTypeMap.put(FeedType.MAIN, MAIN_FEED_ITEM_TYPES);
    sFeedTypeMap.put(FeedType.ME, ME_FEED_ITEM_TYPES);
    sFeedTypeMap.put(FeedType.USER, USER_FEED_ITEM_TYPES);
  }

  FeedItemType(String itemTypeName) {
    mItemTypeName = itemTypeName;
  }

  /**
   * Returns the shared public array itself, so a change to its elements is seen by every later
   * caller and through the matching constant.
   */
  public static FeedItemType[] getFeedItemTypes(FeedType feedType) {
    return sFeedTypeMap.get(feedType);
  }

  @Override
  public final String toString() {
    // Returns the wire name, e.g. "quicktip" for QUICKTIP; valueOf still expects the constant
    // name, so valueOf("quicktip") throws IllegalArgumentException.
    return mItemTypeName;
  }
}
