/*
 * Defines the kinds of error a screen can show, each carrying a message string resource, an
 * importance rank and a button text resource, where 0 for either resource means none. The static
 * getTypeFromException overloads turn a thrown exception into one constant: the Throwable overload
 * dispatches on the runtime type, network exceptions are unwrapped to a Yelp cause when there is
 * one, and Yelp exceptions are classified by their error code. Permission checks read the global
 * application context, so the same exception can map to a different constant depending on whether
 * location access is granted. Constants cross a Parcel as their name only.
 */
package com.dalrolio.android.model.arch.enums;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.BaseYelpApplication;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.network.ConnectionException;
import com.dalrolio.android.network.HttpException;
import com.dalrolio.android.network.NetworkException;
import com.dalrolio.android.network.NoConnectionException;
import com.dalrolio.android.network.ResponseException;
import com.dalrolio.android.network.ServerException;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.appdata.webrequests.YelpIOException;
import com.dalrolio.android.utils.ApiResultCode;

public enum ErrorType implements Parcelable {
    /**
     * Importance runs from 0 to 7 here and is only compared by isMoreImportant, so a higher number
     * wins; NO_CONNECTION at 7 outranks every other constant.
     */
    NO_CONNECTION(R.string.not_connected_to_internet, 7, R.string.retry),
    NO_LOCATION_PERMISSION(R.string.looks_like_your_location_cant_be_found, 6, R.string.enable_permission),
    NO_LOCATION(R.string.location_not_found, 5, R.string.retry),

    // Location errors whose button is not a retry
    NO_LOCATION_SERVICES_SIGNUP(R.string.we_need_your_location, 6, R.string.open_location_settings),
    NO_LOCATION_PERMISSION_SIGNUP(R.string.we_need_your_location, 6, R.string.enable_location_permission),
    NO_LOCATION_PERMISSION_SEARCH(R.string.looking_for_search_query, 6, R.string.share_your_location),

    // Uses the GENERIC_ERROR text, with higher importance and no button.
    BAD_LOCATION_FOUND(R.string.unknown_error, 6, 0),

    NO_COUNTRY_SUPPORT(R.string.YPErrorCountryNotSupported, 5, 0),
    NO_TALK_LOCATION(R.string.talk_need_location, 5, R.string.nav_settings),
    /**
     * Reached from server, HTTP, connection and response network exceptions, and from the three
     * server message ids in the YelpException overload.
     */
    CONNECTION_ERROR(R.string.something_funky_with_yelp, 4, R.string.retry),

    // Errors which shouldn't cause 'retry' messages. Eg: empty collections/bookmarks
    UNCONFIRMED_ACCOUNT(R.string.unconfirmed_account_messages, 3, 0),
    NO_RESULTS(R.string.no_results, 3, 0),
    NO_PREV_SEARCH(R.string.try_a_new_search, 3, 0),
    NO_COLLECTIONS(R.string.empty_collections, 3, 0),
    NO_BOOKMARKS(R.string.empty_bookmarks, 3, 0),
    NO_DEALS(R.string.no_deals_search_content, 3, 0),
    NO_DRAFTS(R.string.my_drafts_empty, 3, R.string.write_a_review),
    LOCATION_SERVICES_DISABLED(R.string.YPErrorLocationServicesDisabled, 3, 0),

    // Special-cases for errors which don't have useful "retry" messages. Eg: "Could not find an event for this id."
    NO_CONVERSATIONS(R.string.no_conversations_yet_start_one, 2, 0),
    NO_EVENT(R.string.no_event_found, 2, 0),
    NO_EVENTS(R.string.no_events_scheduled, 2, 0),
    NO_FRIENDS(R.string.no_friends_lets_find_some, 2, R.string.find_friends),
    NO_USER_REVIEWS(R.string.my_reviews_empty, 2, R.string.write_a_review),
    NO_FRIENDS_IN_CONTACTS(R.string.no_friends_found, 2, 0),
    NO_FEED_ITEMS_NEARBY(R.string.nearby_feed_no_ones_posted_recently, 2, 0),
    NO_FEED_USER_PROFILE(R.string.feed_no_recent, 2, 0),
    NO_FEED_ITEMS_FOLLOWING(R.string.following_feed_no_ones_posted_recently, 2, 0),
    NO_FEED_ITEMS_NO_FRIENDS(R.string.friend_feed_no_friends_check_back_later, 2, R.string.find_friends),
    NO_FEED_ITEMS_FIND_FRIENDS(R.string.friend_feed_check_back_later, 2, R.string.find_friends),
    NO_NOTIFICATIONS(R.string.no_notifications_find_friends, 2, R.string.find_friends),
    NO_NOTIFICATIONS_LOGGED_OUT(R.string.no_notifications, 2, 0),
    NO_FRIEND_CHECKINS(R.string.YPErrorNoFriends, 2, 0),
    NO_FRIEND_ACTIVITIES(R.string.YPErrorNoFriends, 2, R.string.find_friends),
    NO_ROYALTY(R.string.YPErrorNoRoyalty, 2, 0),
    NO_NEARBY_CHECKINS(R.string.week_no_recent, 2, 0),
    NO_MESSAGES_IN_INBOX(R.string.no_messages_yet, 2, 0),
    NO_TALK_TOPICS(R.string.you_have_no_talk_topics, 2, 0),
    NO_HOODZ_TOPICS(R.string.nux_no_hoodz_topics, 2, 0),
    NEED_FRIENDS_COMPOSE_MESSAGE(R.string.need_friends_to_compose_message, 2, R.string.find_friends),
    NO_USER_UPLOADED_MEDIA(R.string.user_no_media_uploaded, 2, R.string.add_media),

    ADD_CREDIT_CARD_NOT_SUPPORTED(R.string.adding_new_credit_card_unsupported, 1, R.string.ok_got_it),
    NO_LOCAL_YELP(R.string.no_local_yelp, 1, 0),

    // Unmatched Yelp exceptions are rendered as GENERIC_ERROR
    GENERIC_ERROR(R.string.unknown_error, 1, 0),

    // Errors which should not appear
    NO_ERROR(0, 0, 0), INFINITE_LOADING_ERROR(0, 0, 0), COSMO_SEARCH_ERROR(0, 0, 0), COSMO_BIZ_DETAILS_ERROR(0, 0, 0),

    // Rendered with the GENERIC_ERROR text
    TIMEOUT_ERROR(R.string.unknown_error, 1, 0), BAD_LOCATION_ERROR(R.string.unknown_error, 1, 0), BAD_TERM(R.string.unknown_error, 1, 0),

    /**
     * Carries the GENERIC_ERROR text and rank, so on screen it is indistinguishable from
     * GENERIC_ERROR.
     */
    INVALID_CERTIFICATE_PATH(R.string.unknown_error, 1, 0),

    // A list with no items yet; the screen gives the text
    NO_FEED_ITEMS(0, 2, 0);

    /** An adapter whose one row is an error panel showing this type, to stand in for a list's rows. */
    public android.widget.BaseAdapter buildAdapter(android.content.Context context) {
        // The panel is given this constant before being wrapped, so the adapter reports exactly
        // one view and it already shows this error's text and button.
        com.dalrolio.android.ui.panels.PanelError panelError = new com.dalrolio.android.ui.panels.PanelError(context);
        panelError.setError(this);
        return new com.dalrolio.android.ui.util.SingleViewAdapter(panelError);
    }

    /**
     * Converts an Exception to an ErrorType.
     * Network exceptions are unwrapped to their Yelp cause where there is one.
     *
     * @param e error to convert
     * @return type of error that associates with the input exception
     */
    public static ErrorType getTypeFromException(Throwable e) {
        // Order matters: a NetworkException is routed first, and YelpIOException is tested before
        // YelpException so it gets its own overload; any other Throwable, and null (instanceof is
        // false for null), becomes GENERIC_ERROR.
        if (e instanceof NetworkException) {
            return getTypeFromException((NetworkException) e);
        } else if (e instanceof YelpIOException) {
            return getTypeFromException((YelpIOException) e);
        } else if (e instanceof YelpException) {
            return getTypeFromException((YelpException) e);
        } else {
            return GENERIC_ERROR;
        }
    }

    /**
     * The cause is examined before the exception's own class, so a NoConnectionException caused by
     * a YelpException is mapped from the YelpException's code rather than to NO_CONNECTION; a null
     * error fails every test and returns GENERIC_ERROR.
     */
    public static ErrorType getTypeFromException(final NetworkException error) {
        if (error != null && error.getCause() instanceof YelpException) {
            return getTypeFromException((YelpException)error.getCause());
        } else if (error != null && error.getCause() instanceof YelpIOException) {
            return getTypeFromException((YelpIOException)error.getCause());
        } else if (error instanceof NoConnectionException) {
            return NO_CONNECTION;
        } else if (error instanceof ServerException
                || error instanceof HttpException
                || error instanceof ConnectionException
                || error instanceof ResponseException) {
            return CONNECTION_ERROR;
        }
        return GENERIC_ERROR;
    }

    /**
     * True only when location permission is not held and the API result code is BAD_LOCATION or
     * MISSING_PARAMETER; a granted permission makes it false for any code.
     */
    private static boolean shouldRequestLocationPermission(ApiResultCode resultCode) {
        Context context = BaseYelpApplication.getAppContext();
        boolean requestLocation = !PermissionUtils.hasPermission(context, PermissionGroup.LOCATION) &&
                (resultCode == ApiResultCode.BAD_LOCATION ||
                        resultCode == ApiResultCode.MISSING_PARAMETER);
        return requestLocation;
    }

    /**
     * The first matching branch wins; the error code is compared with string resource ids and also
     * with the API result code for an unconfirmed account, so one int field carries both kinds of
     * value. A null exception throws NullPointerException at getErrorCode.
     */
    public static ErrorType getTypeFromException(final YelpException exception) {
        int messageId = exception.getErrorCode();
        ErrorType errorType;

        if (messageId == R.string.YPErrorNotConnectedToInternet ||
                messageId == R.string.YPErrorCannotConnectToHost) {
            errorType = NO_CONNECTION;
        } else if (messageId == R.string.YPErrorLocationServicesDisabled ||
                // A check-in without a location is treated like disabled location services.
                messageId == R.string.YPErrorCheckInNoLocation) {
            // A denied permission gives NO_LOCATION_PERMISSION, whose button asks for the
            // permission; otherwise NO_LOCATION offers a retry.
            if (PermissionUtils.isPermissionDenied(BaseYelpApplication.getAppContext(), PermissionGroup.LOCATION)) {
                errorType = NO_LOCATION_PERMISSION;
            } else {
                errorType = NO_LOCATION;
            }
        } else if (messageId == R.string.YPErrorServerResourceNotFound ||
                messageId == R.string.YPErrorServerMaintenance ||
                messageId == R.string.YPErrorServerResponse) {
            errorType = CONNECTION_ERROR;
        } else if (messageId == ApiResultCode.ACCOUNT_UNCONFIRMED.getIntCode()) {
            errorType = UNCONFIRMED_ACCOUNT;
        } else if (messageId == R.string.YPErrorCountryNotSupported) {
            errorType = NO_COUNTRY_SUPPORT;
        } else if (exception instanceof ApiException && shouldRequestLocationPermission(((ApiException) exception).getResultCode())) {
            errorType = NO_LOCATION_PERMISSION;
        } else {
            errorType = GENERIC_ERROR;
        }
        return errorType;
    }

    public static ErrorType getTypeFromException(final YelpIOException ex) {
        // Wrapping the code in a plain YelpException reuses the code table, but the new object is
        // never an ApiException, so the permission branch cannot fire on this path.
        return getTypeFromException(new YelpException(ex.getErrorCode()));
    }

    /**
     * String resource for the message, or 0 for constants that carry no text of their own.
     */
    private int mTextId;
    /**
     * Rank compared by isMoreImportant.
     */
    private int mImportance;
    /**
     * String resource for the action button, or 0 when no button is shown.
     */
    private int mButtonTextId;

    ErrorType(int textId, int importance, int buttonTextId) {
        mTextId = textId;
        mImportance = importance;
        mButtonTextId = buttonTextId;
    }

    public int getTextId() {
        return mTextId;
    }

    public int getImportance() {
        return mImportance;
    }

    public int getButtonTextId() {
        return mButtonTextId;
    }

    /**
     * Strictly greater, so equal ranks give false: NO_RESULTS (3) against NO_COLLECTIONS (3) is
     * false, NO_CONNECTION (7) against GENERIC_ERROR (1) is true.
     */
    public boolean isMoreImportant(ErrorType other) {
        return getImportance() > other.getImportance();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the constant's name is written; renaming a constant breaks reading parcels written
        // under the old name.
        parcel.writeString(name());
    }

    /**
     * Rebuilds the constant from the name written by writeToParcel; valueOf throws
     * IllegalArgumentException for a name that no constant has and NullPointerException if the
     * string read is null.
     */
    public static final Creator<ErrorType> CREATOR = new Creator<ErrorType>() {
        @Override
        public ErrorType createFromParcel(Parcel source) {
            String name = source.readString();
            return ErrorType.valueOf(name);
        }

        @Override
        public ErrorType[] newArray(int size) {
            // Needed by Parcelable for typed arrays; slots start as null.
            return new ErrorType[size];
        }
    };
}
