/*
 * Error kinds shown to the user, each holding a message string resource, an importance and a
 * button string resource, with 0 in place of a button id for many kinds. Two getTypeFromException
 * overloads turn request or network failures into a kind, and the network one delegates to the
 * request one when the failure wraps a WebRequestException. Location cases consult the app's
 * current permission state. Kinds cross Parcels by name, and isMoreImportant compares importance.
 */
package com.dalrolio.android.model.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.account.ClaimAccountException;
import com.dalrolio.android.appdata.BaseYelpApplication;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.webrequests.WebRequestException;
import com.dalrolio.android.networking.ConnectionFailedError;
import com.dalrolio.android.networking.ConnectionResetError;
import com.dalrolio.android.networking.NetworkError;
import com.dalrolio.android.networking.NoConnectionError;
import com.dalrolio.android.networking.ServerError;
import com.dalrolio.android.networking.TimeoutError;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.utils.ApiResultCode;

public enum ErrorType implements Parcelable {
    /**
     * Importance runs from 7 here down to 0 for NO_ERROR; isMoreImportant treats a higher number
     * as more important.
     */
    NO_CONNECTION(R.string.nux_error_connection_failed, 7, R.string.nux_button_try_again),
    NO_LOCATION_PERMISSION(R.string.nux_error_no_location_permission, 6, R.string.nux_button_enable_location),
    NO_LOCATION(R.string.nux_error_no_location, 5, R.string.nux_button_try_again),
    NO_LOCATION_SERVICES_SIGNUP(R.string.sso_error_location_services, 6, R.string.nux_button_go_to_settings),
    NO_LOCATION_PERMISSION_SIGNUP(R.string.sso_error_location_services, 6, R.string.nux_permission_yes),
    NO_COUNTRY_SUPPORT(R.string.no_country_support_error, 5, 0),
    NO_TALK_LOCATION(R.string.yelp_talk_location_error, 5, R.string.yelp_talk_location_button),
    CONNECTION_ERROR(R.string.nux_no_connection, 4, R.string.nux_button_try_again),
    UNCONFIRMED_ACCOUNT(R.string.error_unconfirmed_account, 3, 0),
    NO_RESULTS(R.string.nux_error_no_results, 3, 0),
    NO_PREV_SEARCH(R.string.nux_no_prev_search, 3, 0),
    NO_COLLECTIONS(R.string.nux_no_collections, 3, 0),
    NO_BOOKMARKS(R.string.nux_no_bookmarks, 3, 0),
    NO_DEALS(R.string.nux_no_deals, 3, 0),
    NO_DRAFTS(R.string.nux_no_drafts, 3, R.string.nux_button_browse_yelp),
    LOCATION_SERVICES_DISABLED(R.string.nux_no_location_services, 3, 0),
    NO_CONVERSATIONS(R.string.nux_no_talk, 2, 0),
    NO_EVENT(R.string.nux_no_event, 2, 0),
    NO_EVENTS(R.string.nux_no_events, 2, 0),
    NO_FRIENDS(R.string.nux_no_friends, 2, R.string.nux_button_find_friends),
    NO_USER_REVIEWS(R.string.nux_no_my_reviews, 2, R.string.nux_button_browse_yelp),
    NO_FRIENDS_IN_CONTACTS(R.string.nux_no_friends_in_contacts, 2, 0),
    NO_FEED_ITEMS_NEARBY(R.string.no_feed_items_nearby, 2, 0),
    NO_FEED_USER_PROFILE(R.string.nothing_to_see, 2, 0),
    NO_FEED_ITEMS_FOLLOWING(R.string.no_feed_items_following, 2, 0),
    NO_FEED_ITEMS_NO_FRIENDS(R.string.no_feed_items_no_friends, 2, R.string.nux_button_find_friends),
    NO_FEED_ITEMS_FIND_FRIENDS(R.string.no_feed_items_find_friends, 2, R.string.nux_button_find_friends),
    NO_NOTIFICATIONS(R.string.nux_no_notifications, 2, R.string.nux_button_find_friends),
    NO_FRIEND_CHECKINS(R.string.nux_no_friend_checkins, 2, 0),
    NO_FRIEND_ACTIVITIES(R.string.nux_no_friend_checkins, 2, R.string.nux_button_find_friends),
    NO_ROYALTY(R.string.nux_no_royalty, 2, 0),
    NO_NEARBY_CHECKINS(R.string.nux_no_nearby_checkins, 2, 0),
    NO_MESSAGES_IN_INBOX(R.string.no_messages_in_inbox, 2, 0),
    NO_TALK_TOPICS(R.string.nux_no_talk_topics, 2, 0),
    NO_HOODZ_TOPICS(R.string.nux_no_hoodz_topics, 2, 0),
    NEED_FRIENDS_COMPOSE_MESSAGE(R.string.need_friends_composemessage, 2, R.string.nux_button_find_friends),
    NO_USER_UPLOADED_MEDIA(R.string.no_user_uploaded_media, 2, R.string.nux_button_upload_photos),
    ADD_CREDIT_CARD_NOT_SUPPORTED(R.string.country_not_supported_for_adding_credit_card, 1, R.string.nux_error_support),
    NO_LOCAL_YELP(R.string.nux_no_local_yelp, 1, 0),
    GENERIC_ERROR(R.string.nux_error_generic, 1, 0),
    /**
     * All three values are 0, so every other kind is more important than this one.
     */
    NO_ERROR(0, 0, 0),
    ;

    private int mTextId;
    private int mImportance;
    /**
     * Holds 0 for kinds built with no button text, e.g. NO_RESULTS; getButtonTextId returns it as
     * is.
     */
    private int mButtonTextId;

    private ErrorType(int pTextId, int pImportance, int pButtonTextId) {
        mTextId = pTextId;
        mImportance = pImportance;
        mButtonTextId = pButtonTextId;
    }

    /**
     * Only the constant name is written; the flags are ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    /**
     * Reads the name back with valueOf, which throws for a name no constant has, so renaming a
     * constant breaks reading data written under the old name.
     */
    public static final Parcelable.Creator<ErrorType> CREATOR = new Parcelable.Creator<ErrorType>() {
        @Override
        public ErrorType createFromParcel(Parcel pIn) {
            return ErrorType.valueOf(pIn.readString());
        }

        @Override
        public ErrorType[] newArray(int size) {
            return new ErrorType[size];
        }
    };

    /**
     * Checks run in order and the first match wins: connection codes, location codes, connection
     * errors, unconfirmed account, unsupported country, then the ClaimAccountException case;
     * anything else is GENERIC_ERROR. A ClaimAccountException whose errorCode matches an earlier
     * branch takes that branch.
     */
    public static ErrorType getTypeFromException(WebRequestException e) {
        ErrorType errorType;
        if (e.errorCode == WebRequestException.NO_CONNECTION
                || e.errorCode == WebRequestException.NETWORK_UNAVAILABLE) {
            errorType = NO_CONNECTION;
        } else if (e.errorCode == WebRequestException.NO_LOCATION
                || e.errorCode == WebRequestException.LOCATION_UNAVAILABLE) {
            // For NO_LOCATION or LOCATION_UNAVAILABLE, a denied location permission gives
            // NO_LOCATION_PERMISSION and anything else gives NO_LOCATION, so the result depends on
            // the permission state at call time.
            errorType = PermissionUtils.isPermissionDenied(BaseYelpApplication.getInstance(),
                    PermissionGroup.LOCATION) ? NO_LOCATION_PERMISSION : NO_LOCATION;
        } else if (e.errorCode == WebRequestException.CONNECTION_ERROR
                || e.errorCode == WebRequestException.CONNECTION_FAILED
                || e.errorCode == WebRequestException.CONNECTION_TIMEOUT) {
            errorType = CONNECTION_ERROR;
        } else if (e.errorCode == ApiResultCode.ACCOUNT_UNCONFIRMED.getIntCode()) {
            // This check compares against an ApiResultCode integer, unlike the WebRequestException
            // constants used by the other branches.
            errorType = UNCONFIRMED_ACCOUNT;
        } else if (e.errorCode == WebRequestException.UNSUPPORTED_COUNTRY) {
            errorType = NO_COUNTRY_SUPPORT;
        } else if (e instanceof ClaimAccountException
                && shouldRequestLocationPermission(((ClaimAccountException) e).resultCode)) {
            // Reached only when no code branch matched, the exception is a ClaimAccountException,
            // location permission is missing, and its result code is BAD_LOCATION or
            // MISSING_PARAMETER.
            errorType = NO_LOCATION_PERMISSION;
        } else {
            errorType = ErrorType.GENERIC_ERROR;
        }
        return errorType;
    }

    /**
     * Unwraps only a direct WebRequestException cause; otherwise it classifies by NetworkError
     * subclass, e.g. a plain TimeoutError gives CONNECTION_ERROR. A null argument fails every
     * check and returns GENERIC_ERROR, since instanceof is false for null.
     */
    public static ErrorType getTypeFromException(NetworkError e) {
        // The body returns on the first pass, so this acts as a single check, not a loop over a
        // cause chain.
        while (e != null && e.getCause() instanceof WebRequestException) {
            return getTypeFromException((WebRequestException) e.getCause());
        }

        if (e instanceof NoConnectionError) {
            return ErrorType.NO_CONNECTION;
        }

        if (e instanceof TimeoutError
                || e instanceof ServerError
                || e instanceof ConnectionFailedError
                || e instanceof ConnectionResetError) {
            return ErrorType.CONNECTION_ERROR;
        }

        return ErrorType.GENERIC_ERROR;
    }

    /**
     * True only when location permission is not held and the code is BAD_LOCATION or
     * MISSING_PARAMETER; it uses hasPermission, while the location branch above uses
     * isPermissionDenied.
     */
    private static boolean shouldRequestLocationPermission(ApiResultCode code) {
        return !PermissionUtils.hasPermission(BaseYelpApplication.getInstance(), PermissionGroup.LOCATION) &&
                (code == ApiResultCode.BAD_LOCATION || code == ApiResultCode.MISSING_PARAMETER);
    }

    public int getTextId() {
        return mTextId;
    }

    public int getImportance() {
        return mImportance;
    }

    /**
     * Only strictly greater importance counts: NO_RESULTS and NO_DRAFTS both have 3, so each
     * returns false for the other.
     */
    public boolean isMoreImportant(ErrorType type) {
        return this.getImportance() > type.getImportance();
    }

    public int getButtonTextId() {
        return mButtonTextId;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
