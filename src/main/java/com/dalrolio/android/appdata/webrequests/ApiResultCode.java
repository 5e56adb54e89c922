package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.R;

/**
 * Maps API result codes, both numeric and string, to localized error messages. Many codes fall
 * back to the generic unknown message.
 */
public enum ApiResultCode {
    // This should be the default message if we can't figure out what's going on.
    UNKNOWN(-1, "UNKNOWN", R.string.YPAPIErrorUnknown),

    /**
     * OK shares the unknown message because no error text should ever be shown for success.
     */
    OK(0, "OK", R.string.YPAPIErrorUnknown),

    // Location could not be parsed.
    BAD_LOCATION(102, "BAD_LOCATION", R.string.YPAPIErrorBadLocation),

    /**
     * The string resource name here uses the YPError prefix instead of YPAPIError.
     */
    COUNTRY_NOT_SUPPORTED(105, "COUNTRY_NOT_SUPPORTED", R.string.YPErrorCountryNotSupported),

    // No location specified in the request.
    UNSPECIFIED_LOCATION(200, "UNSPECIFIED_LOCATION", R.string.YPAPIErrorUnspecLocation),

    // Find location could not be parsed.
    BAD_FIND_LOCATION(202, "BAD_FIND_LOCATION", R.string.YPAPIErrorBadFindLocation),

    AREA_TOO_LARGE(203, "AREA_TOO_LARGE", R.string.YPAPIErrorAreaTooLarge),

    // Specified neighborhood could not be found.
    BAD_NEIGHBORHOOD(204, "BAD_NEIGHBORHOOD", R.string.YPAPIErrorBadNeighborhood),

    // Category filter used in the request does not exist.
    BAD_CATEGORY(205, "BAD_CATEGORY", R.string.YPAPIErrorBadCategory),

    // Business specified is invalid.
    BAD_BUSINESS_ID(206, "BAD_BUSINESS_ID", R.string.YPAPIErrorBadBusinessId),

    // The text that the user entered is too long.
    TEXT_TOO_LONG(207, "TEXT_TOO_LONG", R.string.YPAPIErrorTextTooLong),

    // The text that the user entered has invalid characters.
    INVALID_CHARACTER(208, "INVALID_CHARACTER", R.string.YPAPIErrorInvalidCharacter),

    // Could not resolve location to particular unique point.
    MULTIPLE_LOCATIONS(209, "MULTIPLE_LOCATIONS", R.string.YPAPIErrorMultipleLocations),

    // The service is not available at this time.
    NOT_AVAILABLE(5, "NOT_AVAILABLE", R.string.YPAPIErrorNotAvailable),

    GENERAL_ERROR(6, "GENERAL_ERROR", R.string.YPAPIErrorUnknown),

    UPGRADE(7, "UPGRADE", R.string.YPAPIErrorUpgradeRequired),

    // Missing a required parameter.
    MISSING_PARAMETER(8, "MISSING_PARAMETER", R.string.YPAPIErrorUnknown),

    // Bad parameter value that is not covered by more specific API codes.
    INVALID_PARAMETER(12, "INVALID_PARAMETER", R.string.YPAPIErrorUnknown),

    INVALID_SIGNATURE(13, "INVALID_SIGNATURE", R.string.YPAPIErrorUnknown),

    INVALID_SESSION_TOKEN(9, "INVALID_SESSION_TOKEN", R.string.YPAPIErrorInvalidSessionToken),

    // Invalid credentials specified when trying to retrieve a session token.
    INVALID_CREDENTIALS(10, "INVALID_CREDENTIALS", R.string.YPAPIErrorInvalidCredentials),

    // Account not validated at signup time.
    ACCOUNT_UNCONFIRMED(11, "ACCOUNT_UNCONFIRMED", R.string.YPAPIErrorAccountUnconfirmed),

    PASSWORD_TOO_LONG(14, "PASSWORD_TOO_LONG", R.string.YPAPIErrorPasswordTooLong),

    OPERATION_UNSUPPORTED(15, "OPERATION_UNSUPPORTED", R.string.YPAPIErrorOperationUnsupported),

    // The server recognized the request as a duplicate of an earlier request.
    DUPLICATE_REQUEST(16, "DUPLICATE_REQUEST", R.string.YPAPIErrorUnknown),

    // The server detected a syntactically valid request, but was unable to process it, due
    // to semantic errors.
    INVALID_PARAMETERS(19, "INVALID_PARAMETERS", R.string.YPAPIErrorUnknown),

    MISSING_API_CT_COOKIE(22, "MISSING_API_CT_COOKIE", R.string.YPAPIErrorUnknown),

    INVALID_API_CT_COOKIE(23, "INVALID_API_CT_COOKIE", R.string.YPAPIErrorUnknown),

    /////////////////////////////////////////////////////
    //////////// REGISTRATION / LOGIN STATUSES //////////
    /////////////////////////////////////////////////////
    EMAIL_NO_ACCOUNT(400, "EMAIL_NO_ACCOUNT", R.string.YPAPIErrorEmailNoAccount),
    EMAIL_ALREADY_EXISTS(401, "EMAIL_ALREADY_EXISTS", R.string.YPAPIErrorEmailAlreadyExists),
    EMAIL_ALREADY_CONFIRMED(402, "EMAIL_ALREADY_CONFIRMED", R.string.YPAPIErrorUnknown),
    EMAIL_FOR_DIFFERENT_USER(404, "EMAIL_FOR_DIFFERENT_USER", R.string.YPAPIErrorUnknown),

    /////////////////////////////////////////////////////
    ///////// SOCIAL ACTION / FRIENDING STATUSES  ///////
    /////////////////////////////////////////////////////
    OPERATION_LIMIT_EXCEEDED(800, "OPERATION_LIMIT_EXCEEDED",
            R.string.YPAPIErrorOperationLimitExceeded),
    // The user tried to perform an operation that required two different users but they specified
    // the same user.
    SAME_USER(1000, "SAME_USER", R.string.YPAPIErrorUnknown),
    // Talk posting is rate limited.
    TALK_RATE_LIMITED(900, "TALK_RATE_LIMITED", R.string.YPAPIErrorTalkRateLimited),
    // The user is banned from the Talk forums.
    TALK_BANNED(901, "TALK_BANNED", R.string.YPAPIErrorTalkUserBanned),
    TALK_NO_CURSING(902, "TALK_NO_CURSING", R.string.YPAPIErrorTalkNoCursing),
    TALK_TOPIC_TOO_OLD(903, "TALK_TOPIC_TOO_OLD", R.string.YPAPIErrorTalkTopicIsTooOldToReply),
    TALK_TOPIC_REMOVED(904, "TALK_TOPIC_REMOVED", R.string.YPAPIErrorTalkTopicRemoved),
    // The user tried to send a friend request to a user that already has too many pending friend
    //     requests.
    OTHER_USER_TOO_POPULAR(1001, "OTHER_USER_TOO_POPULAR", R.string.YPAPIErrorOtherUserTooPopular),
    // The requesting user has too many pending friend requests and cannot initiate any more.
    USER_TOO_POPULAR(1002, "USER_TOO_POPULAR", R.string.YPAPIErrorUserTooPopular),
    //The two users are already friends.
    ALREADY_FRIEND(1003, "ALREADY_FRIEND", R.string.YPAPIErrorAlreadyFriend),
    // A friend request is already pending between the two users.
    FRIEND_REQUEST_PENDING(1004, "FRIEND_REQUEST_PENDING", R.string.YPAPIErrorFriendRequestPending),
    // A friend request was not found.
    FRIEND_REQUEST_NOT_FOUND(1005, "FRIEND_REQUEST_NOT_FOUND", R.string.YPAPIErrorRequestNotFound),
    ACCOUNT_CLOSED(1006, "ACCOUNT_CLOSED", R.string.YPAPIErrorUserAccountClosed),
    // You cannot talk to a blocked user.
    BLOCKED_USER(1007, "BLOCKED_USER", R.string.YPAPIErrorUnknown),

    //////////////////////////////////////////////
    /////////////// CHECKIN STATUSES /////////////
    //////////////////////////////////////////////
    // Checkin location from user too far away from business location.
    CHECKIN_TOO_FAR(1010, "CHECKIN_TOO_FAR", R.string.YPAPIErrorCheckInTooFarAway),
    // There is already a recent checkin from the same user and business.
    CHECKIN_TOO_RECENT(1011, "CHECKIN_TOO_RECENT", R.string.YPAPIErrorCheckInTooRecent),
    /**
     * The checkin group skips 1012–1015, which belong to social sharing below.
     */
    CHECKIN_TOO_MANY(1016, "CHECKIN_TOO_MANY", R.string.YPAPIErrorCheckInTooMany),
    CHECKIN_TOO_RECENT_BUSINESS(1017, "CHECKIN_TOO_RECENT_BUSINESS",
            R.string.YPAPIErrorCheckInTooRecentAtBusiness),
    // A checkin offer was used and can no longer be used again!
    CHECKIN_OFFER_USED(1018, "CHECKIN_OFFER_USED", R.string.YPAPIErrorUnknown),
    CHECKIN_USER_NOT_FRIEND(1024, "CHECKIN_USER_NOT_FRIEND", R.string.YPAPIErrorUnknown),

    /////////////////////////////////////////////////
    /////// SOCIAL SHARING INTEGRATION STATUSES /////
    /////////////////////////////////////////////////
    INVALID_FB_SESSION(1012, "INVALID_FB_SESSION", R.string.YPAPIErrorInvalidFacebookSession),
    INVALID_TWITTER_SESSION(1013, "INVALID_TWITTER_SESSION",
            R.string.YPAPIErrorInvalidTwitterSession),
    SHARING_ERROR(1014, "SHARING_ERROR", R.string.YPAPIErrorSharing),
    ALREADY_SHARED(1015, "ALREADY_SHARED", R.string.YPAPIErrorUnknown),
    REQUIRES_FB_PERMISSION(1026, "REQUIRES_FB_PERMISSION", R.string.YPAPIErrorUnknown),

    /**
     * These codes share -1 with UNKNOWN. Numeric lookup always stops at UNKNOWN first, so they can
     * only be found through their string code.
     */
    BIZ_USER_ALREADY_VERIFIED(-1, "BIZ_USER_ALREADY_VERIFIED", R.string.YPAPIErrorUnknown),
    BUSINESS_ALREADY_CLAIMED(-1, "BUSINESS_ALREADY_CLAIMED", R.string.YPAPIErrorUnknown),
    EMAIL_IN_USE(-1, "EMAIL_IN_USE", R.string.YPAPIErrorUnknown),
    INVALID_BIZ_USER_TOKEN(-1, "INVALID_BIZ_USER_TOKEN", R.string.YPAPIErrorUnknown),
    INVALID_EMAIL(-1, "INVALID_EMAIL", R.string.YPAPIErrorUnknown),
    TOO_MANY_REQUESTS(-1, "TOO_MANY_REQUESTS", R.string.YPAPIErrorUnknown),

    ///////////////////////////////////////////////
    //////////////// WALLET STATUSES //////////////
    ///////////////////////////////////////////////
    CREDIT_CARD_EXPIRED(1202, "CREDIT_CARD_EXPIRED", R.string.YPAPIErrorUnknown),

    /////////////////////////////////////////
    //////////// DEALS STATUSES /////////////
    /////////////////////////////////////////
    DEAL_STALE_UPDATE_TIME(1302, "DEAL_STALE_UPDATE_TIME", R.string.YPAPIErrorUnknown),

    /////////////////////////////////////////
    //////////// RSVP STATUSES /////////////
    /////////////////////////////////////////
    RSVP_CANNOT_MODIFY(1700, "RSVP_CANNOT_MODIFY", R.string.YPAPIErrorUnknown),

    /////////////////////////////////////////
    //////////// COLLECTION STATUSES ////////
    /////////////////////////////////////////
    COLLECTION_PREVIOUSLY_DELETED(1800, "COLLECTION_PREVIOUSLY_DELETED",
            R.string.YPAPIErrorCollectionPreviouslyDeleted),

    // users whose contributions have been disabled; see isVigilanteError()
    CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_NEUTRAL(71, "CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_NEUTRAL", R.string.YPAPIErrorUnknown),
    CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_POSITIVE(72, "CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_POSITIVE", R.string.YPAPIErrorUnknown),
    CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_TRAGEDY(73, "CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_TRAGEDY", R.string.YPAPIErrorUnknown),

    ;

    private final int mIntCode;
    private final String mStringCode;
    private final int mMessageResource;

    private ApiResultCode(int intCode, String stringCode, int messageResource) {
        mIntCode = intCode;
        mStringCode = stringCode;
        mMessageResource = messageResource;
    }

    /**
     * A linear scan returns the first match in declaration order. Any code that is not listed,
     * including -1, gives UNKNOWN.
     */
    public static ApiResultCode findApiResultCode(int code) {
        for (ApiResultCode apiResultCode : ApiResultCode.values()) {
            if (apiResultCode.getIntCode() == code) {
                return apiResultCode;
            }

        }
        return UNKNOWN;
    }

    /**
     * A null code gives UNKNOWN without throwing, because equals is called on the enum's non-null
     * string.
     */
    public static ApiResultCode findApiResultCode(String code) {
        for (ApiResultCode apiResultCode : ApiResultCode.values()) {
            if (apiResultCode.getStringCode().equals(code)) {
                return apiResultCode;
            }
        }
        return UNKNOWN;
    }

    public int getIntCode() {
        return mIntCode;
    }

    public String getStringCode() {
        return mStringCode;
    }

    public int getMessageResource() {
        return mMessageResource;
    }

    /**
     * Each call returns a new exception carrying only the message resource; the numeric code is
     * not passed along.
     */
    public YelpIOException getYelpIOException() {
        return new YelpIOException(mMessageResource);
    }

    /** Whether the code says the user's contributions have been disabled. */
    public boolean isVigilanteError() {
        return this == CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_NEUTRAL
                || this == CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_POSITIVE
                || this == CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_TRAGEDY;
    }
}
