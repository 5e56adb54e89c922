/*
 * Maps each error or empty-content case the app can show to an image resource, a message resource,
 * an importance rank and a button-text resource. getTypeFromException sorts a thrown exception
 * into one of these cases, checking the current location permission where the cause may be
 * location. isMoreImportant ranks two cases by importance, and buildAdapter turns a case into a
 * one-view list adapter that shows it in an error panel.
 */
package com.dalrolio.android.util;

import android.content.Context;
import android.widget.BaseAdapter;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.utils.ApiResultCode;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.ui.panels.PanelError;
import com.dalrolio.android.ui.util.ViewAdapter;

/**
 * Each constant passes, in order, an image resource, a message resource, an importance and a
 * button-text resource. Importance runs from 7 for NO_CONNECTION down to 0 for NO_ERROR, and 0 is
 * given as the image or button id where a case supplies none.
 */
public enum ErrorType {
    NO_CONNECTION(R.drawable.dino_no_connection, R.string.not_connected_to_internet, 7, R.string.retry),
    NO_LOCATION_PERMISSION(R.drawable.dino_sherlock, R.string.looks_like_your_location_cant_be_found, 6, R.string.enable_permission),
    NO_LOCATION(R.drawable.dino_ninja, R.string.location_not_found, 5, R.string.retry),
    NO_LOCATION_SERVICES_SIGNUP(R.drawable.dino_no_location_signup, R.string.we_need_your_location, 6, R.string.open_location_settings),
    NO_LOCATION_PERMISSION_SIGNUP(R.drawable.dino_no_location_signup, R.string.we_need_your_location, 6, R.string.enable_location_permission),
    NO_COUNTRY_SUPPORT(R.drawable.dino_sherlock, R.string.YPErrorCountryNotSupported, 5, 0),
    NO_TALK_LOCATION(R.drawable.dino_ninja, R.string.talk_need_location, 5, R.string.nav_settings),
    CONNECTION_ERROR(R.drawable.dino_no_connection, R.string.something_funky_with_yelp, 4, R.string.retry),
    UNCONFIRMED_ACCOUNT(0, R.string.unconfirmed_account_messages, 3, 0),
    NO_RESULTS(R.drawable.dino_sherlock, R.string.no_results, 3, 0),
    NO_PREV_SEARCH(R.drawable.dino_sherlock, R.string.try_a_new_search, 3, 0),
    NO_COLLECTIONS(R.drawable.dino_no_bookmarks, R.string.empty_collections, 3, 0),
    NO_BOOKMARKS(R.drawable.dino_no_bookmarks, R.string.empty_bookmarks, 3, 0),
    NO_DEALS(R.drawable.dino_sherlock, R.string.no_deals_search_content, 3, 0),
    NO_DRAFTS(R.drawable.dino_sherlock, R.string.my_drafts_empty, 3, R.string.write_a_review),
    LOCATION_SERVICES_DISABLED(R.drawable.dino_ninja, R.string.YPErrorLocationServicesDisabled, 3, 0),
    NO_CONVERSATIONS(R.drawable.dino_empty_inbox, R.string.no_conversations_yet_start_one, 2, 0),
    NO_EVENT(R.drawable.dino_sheriff, R.string.no_event_found, 2, 0),
    NO_EVENTS(R.drawable.dino_sheriff, R.string.no_events_scheduled, 2, 0),
    NO_FRIENDS(R.drawable.dino_no_friends, R.string.no_friends_lets_find_some, 2, R.string.find_friends),
    NO_USER_REVIEWS(R.drawable.dino_sheriff, R.string.my_reviews_empty, 2, R.string.write_a_review),
    NO_FRIENDS_IN_CONTACTS(R.drawable.dino_sherlock, R.string.no_friends_found, 2, 0),
    NO_FEED_ITEMS_NEARBY(0, R.string.nearby_feed_no_ones_posted_recently, 2, 0),
    NO_FEED_ITEMS_FOLLOWING(0, R.string.following_feed_no_ones_posted_recently, 2, 0),
    NO_FEED_ITEMS_NO_FRIENDS(0, R.string.friend_feed_no_friends_check_back_later, 2, R.string.find_friends),
    NO_FEED_ITEMS_FIND_FRIENDS(0, R.string.friend_feed_check_back_later, 2, R.string.find_friends),
    NO_NOTIFICATIONS(R.drawable.dino_empty_inbox, R.string.no_notifications_find_friends, 2, R.string.find_friends),
    NO_FRIEND_CHECKINS(R.drawable.dino_sheriff, R.string.YPErrorNoFriends, 2, 0),
    NO_FRIEND_ACTIVITIES(R.drawable.dino_no_friends, R.string.YPErrorNoFriends, 2, R.string.find_friends),
    NO_ROYALTY(R.drawable.dino_sheriff, R.string.YPErrorNoRoyalty, 2, 0),
    NO_NEARBY_CHECKINS(R.drawable.dino_sheriff, R.string.week_no_recent, 2, 0),
    NO_TALK_TOPICS(R.drawable.dino_sheriff, R.string.you_have_no_talk_topics, 2, 0),
    NEED_FRIENDS_COMPOSE_MESSAGE(R.drawable.dino_no_friends, R.string.need_friends_to_compose_message, 2, R.string.find_friends),
    NO_USER_UPLOADED_MEDIA(R.drawable.dino_sheriff, R.string.user_no_media_uploaded, 2, R.string.add_media),
    ADD_CREDIT_CARD_NOT_SUPPORTED(R.drawable.dino_sheriff, R.string.adding_new_credit_card_unsupported, 1, R.string.ok_got_it),
    GENERIC_ERROR(R.drawable.dino_no_connection, R.string.unknown_error, 1, 0),
    /**
     * All four values are 0, so every other constant, having importance of at least 1, is more
     * important than NO_ERROR.
     */
    NO_ERROR(0, 0, 0, 0);

    private int mButtonTextId;
    private int mImageId;
    /**
     * Higher numbers rank higher; only isMoreImportant compares it.
     */
    private int mImportance;
    private int mTextId;

    private ErrorType(int imageId, int textId, int importance, int buttonTextId) {
        this.mImageId = imageId;
        this.mTextId = textId;
        this.mImportance = importance;
        this.mButtonTextId = buttonTextId;
    }

    /**
     * The branches are tested top to bottom and the first match wins, so a no-internet code yields
     * NO_CONNECTION before any later test runs. Anything matching no code falls to the final
     * branch.
     */
    public static ErrorType getTypeFromException(YelpException exception) {
        ErrorType type;
        int code = exception.getMessageResource();
        if (code == YelpException.YPErrorNotConnectedToInternet || code == YelpException.YPErrorCannotConnectToHost) {
            type = NO_CONNECTION;
        } else if (code == YelpException.YPErrorLocationServicesDisabled || code == YelpException.YPErrorCheckInNoLocation) {
            // Permission is checked against the application context at call time, so the same
            // location error maps to NO_LOCATION_PERMISSION while permission is missing and to
            // NO_LOCATION once it is granted.
            if (PermissionUtils.isPermissionMissing(AppData.instance(), PermissionGroup.LOCATION)) {
                type = NO_LOCATION_PERMISSION;
            } else {
                type = NO_LOCATION;
            }
        } else if (code == YelpException.YPErrorServerResourceNotFound || code == YelpException.YPErrorServerMaintenance || code == YelpException.YPErrorServerResponse) {
            type = CONNECTION_ERROR;
        } else if (code == ApiResultCode.ACCOUNT_UNCONFIRMED.getIntCode()) {
            type = UNCONFIRMED_ACCOUNT;
        } else if (code == YelpException.YPErrorCountryNotSupported) {
            type = NO_COUNTRY_SUPPORT;
        } else if (!(exception instanceof ApiException) || !shouldRequestLocationPermission(((ApiException) exception).getResultCode())) {
            type = GENERIC_ERROR;
        } else {
            type = NO_LOCATION_PERMISSION;
        }
        return type;
    }

    /**
     * Returns true only when location permission is not granted and the result code is
     * BAD_LOCATION or MISSING_PARAMETER. For example, BAD_LOCATION without permission gives true,
     * while BAD_LOCATION with permission granted, or any other code, gives false.
     */
    private static boolean shouldRequestLocationPermission(ApiResultCode resultCode) {
        return (PermissionUtils.hasPermission(AppData.instance(), PermissionGroup.LOCATION) || !(resultCode == ApiResultCode.BAD_LOCATION || resultCode == ApiResultCode.MISSING_PARAMETER)) ? false : true;
    }

    /**
     * Each call builds a new PanelError and a new adapter holding that single view. The panel is
     * initialized before this constant is set on it.
     */
    public BaseAdapter buildAdapter(Context context) {
        ViewAdapter adapter = new ViewAdapter();
        PanelError panelError = new PanelError(context);
        panelError.initialize();
        panelError.setError(this);
        adapter.addView(panelError);
        return adapter;
    }

    public int getButtonTextId() {
        return this.mButtonTextId;
    }

    public int getImageId() {
        return this.mImageId;
    }

    public int getImportance() {
        return this.mImportance;
    }

    public int getTextId() {
        return this.mTextId;
    }

    /**
     * The comparison is strict: NO_CONNECTION (7) beats GENERIC_ERROR (1), but two cases of equal
     * importance, such as NO_RESULTS and NO_DEALS (both 3), return false both ways.
     */
    public boolean isMoreImportant(ErrorType type) {
        return getImportance() > type.getImportance();
    }
}
