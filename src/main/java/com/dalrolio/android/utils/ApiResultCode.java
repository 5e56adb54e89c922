/*
 * Maps the result codes a web API reports, as either an integer or a string name, to enum
 * constants that each carry an Android string resource for the user-facing message. Both lookup
 * methods scan values() in declaration order and return the first match, falling back to UNKNOWN.
 * Declaration order therefore decides which constant wins when codes repeat. For example, every
 * int code of -1 resolves to UNKNOWN, and 400 resolves to INVALID_EMAIL_ID. A matched constant can
 * also produce an exception carrying its message resource.
 */
package com.dalrolio.android.utils;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.YelpIOException;

/**
 * Constants are not in numeric order, so moving or inserting one changes which constant an int
 * lookup returns for a shared code.
 */
public enum ApiResultCode {
    /**
     * Declared first, so findApiResultCode(-1) returns UNKNOWN and never reaches any later
     * constant with -1; it is also the fallback of both lookups.
     */
    UNKNOWN(-1, "UNKNOWN", R.string.YPAPIErrorUnknown),
    /**
     * Code 0 still carries the unknown-error message, so a caller that shows getMessageResource()
     * for OK gets that text.
     */
    OK(0, "OK", R.string.YPAPIErrorUnknown),
    BAD_LOCATION(102, "BAD_LOCATION", R.string.YPAPIErrorBadLocation),
    COUNTRY_NOT_SUPPORTED(105, "COUNTRY_NOT_SUPPORTED", R.string.YPErrorCountryNotSupported),
    UNSPECIFIED_LOCATION(200, "UNSPECIFIED_LOCATION", R.string.YPAPIErrorUnspecLocation),
    BAD_TERM(201, "BAD_TERM", R.string.YPAPIErrorUnknown),
    BAD_FIND_LOCATION(202, "BAD_FIND_LOCATION", R.string.YPAPIErrorBadFindLocation),
    AREA_TOO_LARGE(203, "AREA_TOO_LARGE", R.string.YPAPIErrorAreaTooLarge),
    BAD_NEIGHBORHOOD(204, "BAD_NEIGHBORHOOD", R.string.YPAPIErrorBadNeighborhood),
    BAD_CATEGORY(205, "BAD_CATEGORY", R.string.YPAPIErrorBadCategory),
    BAD_BUSINESS_ID(206, "BAD_BUSINESS_ID", R.string.YPAPIErrorBadBusinessId),
    TEXT_TOO_LONG(207, "TEXT_TOO_LONG", R.string.YPAPIErrorTextTooLong),
    INVALID_CHARACTER(208, "INVALID_CHARACTER", R.string.YPAPIErrorInvalidCharacter),
    MULTIPLE_LOCATIONS(209, "MULTIPLE_LOCATIONS", R.string.YPAPIErrorMultipleLocations),
    /**
     * The low single-digit codes appear after the 2xx location codes; lookup does not depend on
     * numeric order, only on declaration order.
     */
    NOT_AVAILABLE(5, "NOT_AVAILABLE", R.string.YPAPIErrorNotAvailable),
    GENERAL_ERROR(6, "GENERAL_ERROR", R.string.YPAPIErrorUnknown),
    UPGRADE(7, "UPGRADE", R.string.YPAPIErrorUpgradeRequired),
    MISSING_PARAMETER(8, "MISSING_PARAMETER", R.string.YPAPIErrorUnknown),
    INVALID_PARAMETER(12, "INVALID_PARAMETER", R.string.YPAPIErrorUnknown),
    /**
     * Shares int code 400 with EMAIL_NO_ACCOUNT below; because this constant is declared earlier,
     * an int lookup of 400 returns it, and EMAIL_NO_ACCOUNT can only be reached by its string
     * code.
     */
    INVALID_EMAIL_ID(400, "INVALID_EMAIL_ID", R.string.YPAPIErrorUnknown),
    INVALID_SIGNATURE(13, "INVALID_SIGNATURE", R.string.YPAPIErrorUnknown),
    INVALID_SESSION_TOKEN(9, "INVALID_SESSION_TOKEN", R.string.YPAPIErrorInvalidSessionToken),
    /**
     * Distinct int code (24) but the same message resource as INVALID_SESSION_TOKEN, so both show
     * the same text.
     */
    INVALID_SESSION_TOKEN_2(24, "INVALID_SESSION_TOKEN_2", R.string.YPAPIErrorInvalidSessionToken),
    INVALID_CREDENTIALS(10, "INVALID_CREDENTIALS", R.string.YPAPIErrorInvalidCredentials),
    ACCOUNT_UNCONFIRMED(11, "ACCOUNT_UNCONFIRMED", R.string.YPAPIErrorAccountUnconfirmed),
    PASSWORD_TOO_LONG(14, "PASSWORD_TOO_LONG", R.string.YPAPIErrorPasswordTooLong),
    OPERATION_UNSUPPORTED(15, "OPERATION_UNSUPPORTED", R.string.YPAPIErrorOperationUnsupported),
    CAPTCHA_REQUIRED(25, "CAPTCHA_REQUIRED", R.string.YPAPIErrorUnknown),
    DUPLICATE_REQUEST(16, "DUPLICATE_REQUEST", R.string.YPAPIErrorUnknown),
    INVALID_PARAMETERS(19, "INVALID_PARAMETERS", R.string.YPAPIErrorUnknown),
    MISSING_API_CT_COOKIE(22, "MISSING_API_CT_COOKIE", R.string.YPAPIErrorUnknown),
    INVALID_API_CT_COOKIE(23, "INVALID_API_CT_COOKIE", R.string.YPAPIErrorUnknown),
    /**
     * Reachable through findApiResultCode(String) only, since INVALID_EMAIL_ID claims 400 first in
     * the int scan.
     */
    EMAIL_NO_ACCOUNT(400, "EMAIL_NO_ACCOUNT", R.string.YPAPIErrorEmailNoAccount),
    EMAIL_ALREADY_EXISTS(401, "EMAIL_ALREADY_EXISTS", R.string.YPAPIErrorEmailAlreadyExists),
    EMAIL_ALREADY_CONFIRMED(402, "EMAIL_ALREADY_CONFIRMED", R.string.YPAPIErrorUnknown),
    EMAIL_FOR_DIFFERENT_USER(404, "EMAIL_FOR_DIFFERENT_USER", R.string.YPAPIErrorUnknown),
    SSO_SOCIAL_LOGIN_LEGACY_BIZ_ACCOUNT_DOES_NOT_EXIST(453, "SSO_SOCIAL_LOGIN_LEGACY_BIZ_ACCOUNT_DOES_NOT_EXIST", R.string.YPAPIErrorUnknown),
    SSO_SOCIAL_LOGIN_LEGACY_BIZ_ACCOUNT_EXISTS(454, "SSO_SOCIAL_LOGIN_LEGACY_BIZ_ACCOUNT_EXISTS", R.string.YPAPIErrorUnknown),


    OPERATION_LIMIT_EXCEEDED(800, "OPERATION_LIMIT_EXCEEDED", R.string.YPAPIErrorOperationLimitExceeded),

    /**
     * 1000 is declared before the 9xx codes; an int lookup still finds each by exact value.
     */
    SAME_USER(1000, "SAME_USER", R.string.YPAPIErrorUnknown),
    TALK_RATE_LIMITED(900, "TALK_RATE_LIMITED", R.string.YPAPIErrorTalkRateLimited),
    TALK_BANNED(901, "TALK_BANNED", R.string.YPAPIErrorTalkUserBanned),
    TALK_NO_CURSING(902, "TALK_NO_CURSING", R.string.YPAPIErrorTalkNoCursing),
    TALK_TOPIC_TOO_OLD(903, "TALK_TOPIC_TOO_OLD", R.string.YPAPIErrorTalkTopicIsTooOldToReply),
    TALK_TOPIC_REMOVED(904, "TALK_TOPIC_REMOVED", R.string.YPAPIErrorTalkTopicRemoved),
    OTHER_USER_TOO_POPULAR(1001, "OTHER_USER_TOO_POPULAR", R.string.YPAPIErrorOtherUserTooPopular),
    USER_TOO_POPULAR(1002, "USER_TOO_POPULAR", R.string.YPAPIErrorUserTooPopular),
    ALREADY_FRIEND(1003, "ALREADY_FRIEND", R.string.YPAPIErrorAlreadyFriend),
    FRIEND_REQUEST_PENDING(1004, "FRIEND_REQUEST_PENDING", R.string.YPAPIErrorFriendRequestPending),
    FRIEND_REQUEST_NOT_FOUND(1005, "FRIEND_REQUEST_NOT_FOUND", R.string.YPAPIErrorRequestNotFound),
    ACCOUNT_CLOSED(1006, "ACCOUNT_CLOSED", R.string.YPAPIErrorUserAccountClosed),
    BLOCKED_USER(1007, "BLOCKED_USER", R.string.YPAPIErrorUnknown),
    CHECKIN_TOO_FAR(1010, "CHECKIN_TOO_FAR", R.string.YPAPIErrorCheckInTooFarAway),
    CHECKIN_TOO_RECENT(1011, "CHECKIN_TOO_RECENT", R.string.YPAPIErrorCheckInTooRecent),
    CHECKIN_TOO_MANY(1016, "CHECKIN_TOO_MANY", R.string.YPAPIErrorCheckInTooMany),
    CHECKIN_TOO_RECENT_BUSINESS(1017, "CHECKIN_TOO_RECENT_BUSINESS", R.string.YPAPIErrorCheckInTooRecentAtBusiness),
    CHECKIN_OFFER_USED(1018, "CHECKIN_OFFER_USED", R.string.YPAPIErrorUnknown),
    CHECKIN_USER_NOT_FRIEND(1024, "CHECKIN_USER_NOT_FRIEND", R.string.YPAPIErrorUnknown),
    INVALID_FB_SESSION(1012, "INVALID_FB_SESSION", R.string.YPAPIErrorInvalidFacebookSession),
    INVALID_TWITTER_SESSION(1013, "INVALID_TWITTER_SESSION", R.string.YPAPIErrorInvalidTwitterSession),
    SHARING_ERROR(1014, "SHARING_ERROR", R.string.YPAPIErrorSharing),
    ALREADY_SHARED(1015, "ALREADY_SHARED", R.string.YPAPIErrorUnknown),
    REQUIRES_FB_PERMISSION(1026, "REQUIRES_FB_PERMISSION", R.string.YPAPIErrorUnknown),
    /**
     * From here to SALESPERSON_BLOCKED every constant uses -1, so each is reachable only through
     * the string lookup.
     */
    BIZ_USER_ALREADY_VERIFIED(-1, "BIZ_USER_ALREADY_VERIFIED", R.string.YPAPIErrorUnknown),
    VERIFICATION_STARTED_BY_OTHER_USER(-1, "VERIFICATION_STARTED_BY_OTHER_USER", R.string.YPAPIErrorUnknown),
    BUSINESS_ALREADY_CLAIMED(-1, "BUSINESS_ALREADY_CLAIMED", R.string.YPAPIErrorUnknown),
    BIZ_USER_EMAIL_ALREADY_EXISTS(-1, "BIZ_USER_EMAIL_ALREADY_EXISTS", R.string.YPAPIErrorUnknown),
    EMAIL_IN_USE(-1, "EMAIL_IN_USE", R.string.YPAPIErrorUnknown),
    EXTERNAL_VERIFICATION_ERROR(-1, "EXTERNAL_VERIFICATION_ERROR", R.string.YPAPIErrorUnknown),
    INVALID_BIZ_USER_TOKEN(-1, "INVALID_BIZ_USER_TOKEN", R.string.YPAPIErrorUnknown),
    INVALID_EMAIL(-1, "INVALID_EMAIL", R.string.YPAPIErrorUnknown),
    INVALID_LOGIN(-1, "INVALID_LOGIN", R.string.YPAPIErrorUnknown),
    INVALID_PHONE(-1, "INVALID_PHONE", R.string.YPAPIErrorUnknown),
    INVALID_PINCODE(-1, "INVALID_PINCODE", R.string.YPAPIErrorUnknown),
    BUSINESS_PHONE_LOCKED(-1, "BUSINESS_PHONE_LOCKED", R.string.YPAPIErrorUnknown),
    NOT_FOUND(-1, "NOT_FOUND", R.string.YPAPIErrorUnknown),
    NO_SUCH_USER(-1, "NO_SUCH_USER", R.string.YPAPIErrorUnknown),
    BUSINESS_NOT_CLAIMABLE(-1, "BUSINESS_NOT_CLAIMABLE", R.string.YPAPIErrorUnknown),
    TOO_MANY_REQUESTS(-1, "TOO_MANY_REQUESTS", R.string.YPAPIErrorUnknown),
    INVALID_PHONE_EXTENSION(-1, "INVALID_PHONE_EXTENSION", R.string.YPAPIErrorUnknown),
    DISPOSABLE_EMAIL_BLOCKED(-1, "DISPOSABLE_EMAIL_BLOCKED", R.string.YPAPIErrorUnknown),
    RATE_LIMIT(-1, "RATE_LIMIT", R.string.YPAPIErrorUnknown),
    RESET_REQUIRED(-1, "RESET_REQUIRED", R.string.YPAPIErrorUnknown),
    SALESPERSON_BLOCKED(-1, "SALESPERSON_BLOCKED", R.string.YPAPIErrorUnknown),
    /**
     * Positive codes resume here and are again unique, so int lookup works for these.
     */
    CREDIT_CARD_EXPIRED(1202, "CREDIT_CARD_EXPIRED", R.string.YPAPIErrorUnknown),
    DEAL_STALE_UPDATE_TIME(1302, "DEAL_STALE_UPDATE_TIME", R.string.YPAPIErrorUnknown),
    RSVP_CANNOT_MODIFY(1700, "RSVP_CANNOT_MODIFY", R.string.YPAPIErrorUnknown),
    COLLECTION_PREVIOUSLY_DELETED(1800, "COLLECTION_PREVIOUSLY_DELETED", R.string.YPAPIErrorCollectionPreviouslyDeleted),

    /**
     * Codes for users whose contributions have been disabled; see {@link #isVigilanteError()}.
     */
    CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_NEUTRAL(71, "CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_NEUTRAL", R.string.YPAPIErrorUnknown),
    CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_POSITIVE(72, "CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_POSITIVE", R.string.YPAPIErrorUnknown),
    CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_TRAGEDY(73, "CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_TRAGEDY", R.string.YPAPIErrorUnknown),

    // the server is responding which type of authentication to require
    FORCE_LOGIN(-1, "FORCE_LOGIN", R.string.looks_like_you_already_have_an_account),
    /**
     * Also -1 like FORCE_LOGIN, so both are found only by string code; their messages come from
     * resources outside the YPAPIError set.
     */
    SHOW_CAPTCHA(-1, "SHOW_CAPTCHA", R.string.please_answer_the_captcha_to_continue);

    /**
     * Numeric code from the server; not unique across constants.
     */
    private final int mIntCode;
    /**
     * Name used by the string lookup; matched with case-sensitive equals.
     */
    private final String mStringCode;
    /**
     * Android string resource id (an R.string value) for the message shown to the user.
     */
    private final int mMessageResource;

    /**
     * Stores the three values unchanged; enum constructors are implicitly private, so only the
     * constants above can create instances.
     */
    private ApiResultCode(int intCode, String stringCode, int messageResource) {
        mIntCode = intCode;
        mStringCode = stringCode;
        mMessageResource = messageResource;
    }

    /**
     * Tries to find an ApiResultCode using the provided intCode.
     * @returns the matching ApiResultCode, or UNKNOWN if one could not be found.
     */
    public static ApiResultCode findApiResultCode(int intCode) {
        // Linear scan over a fresh values() array on each call; the first constant with an equal
        // int code is returned, even if later constants share the code.
        for (ApiResultCode resultCode : ApiResultCode.values()) {
            if (resultCode.getIntCode() == intCode) {
                return resultCode;
            }
        }
        // Any code with no constant, such as 3, yields UNKNOWN rather than null, so callers can
        // always read a message resource.
        return UNKNOWN;
    }

    /**
     * Tries to find an ApiResultCode using the provided stringCode.
     * @returns the matching ApiResultCode, or UNKNOWN if one could not be found.
     */
    public static ApiResultCode findApiResultCode(String stringCode) {
        // Same first-match scan as the int overload, but comparing names.
        for (ApiResultCode resultCode : ApiResultCode.values()) {
            // Calling equals on the stored name means a null argument simply fails to match and
            // ends in UNKNOWN instead of throwing.
            if (resultCode.getStringCode().equals(stringCode)) {
                return resultCode;
            }
        }
        // An unmatched name, including null or a different letter case, returns UNKNOWN.
        return UNKNOWN;
    }

    public int getIntCode() {
        return mIntCode;
    }

    /**
     * Returns the resource id, not the text; the caller must resolve it through Android resources.
     */
    public int getMessageResource() {
        return mMessageResource;
    }

    public String getStringCode() {
        return mStringCode;
    }

    /**
     * Creates a new exception on each call from this constant's message resource, so callers can
     * throw the user-facing error directly.
     */
    public YelpIOException getYelpIOException() {
        return new YelpIOException(mMessageResource);
    }

    /**
     * Reference comparison is enough because each enum constant is a single instance; true for
     * exactly the three contribution-disabled constants with codes 71 to 73.
     */
    public boolean isVigilanteError() {
        return this == ApiResultCode.CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_NEUTRAL
                || this == ApiResultCode.CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_POSITIVE
                || this == ApiResultCode.CONTRIBUTION_DISABLED_VIGILANTE_REVIEWS_TRAGEDY;
    }
}
