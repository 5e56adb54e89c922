package com.dalrolio.android.serializable;

/**
 * The logged-in user's session as the login and account-creation calls return it.
 */
public class YelpSession {
    private final String mFirstName;
    private final String mLastName;
    private final String mUserId;
    private final boolean mIsConfirmed;
    private final String mSessionToken;
    private final String mEmailAddress;
    private final long mSessionExpiryInSeconds;
    private final String mLocation;
    private final YelpResponseMessage mResponseMessage;
    private final boolean mIsMale;
    /** Whether the request that made this session created the account. */
    public boolean mWasNewAccountCreated;

    public YelpSession(String firstName, String lastName, String userId, boolean isConfirmed,
            String sessionToken, String emailAddress, long sessionExpiryInSeconds, String location,
            YelpResponseMessage responseMessage, boolean isMale) {
        mFirstName = firstName;
        mLastName = lastName;
        mUserId = userId;
        mIsConfirmed = isConfirmed;
        mSessionToken = sessionToken;
        mEmailAddress = emailAddress;
        mSessionExpiryInSeconds = sessionExpiryInSeconds;
        mLocation = location;
        mResponseMessage = responseMessage;
        mIsMale = isMale;
    }

    public YelpSession(YelpSession other) {
        this(other.mFirstName, other.mLastName, other.mUserId, other.mIsConfirmed,
                other.mSessionToken, other.mEmailAddress, other.mSessionExpiryInSeconds,
                other.mLocation, other.mResponseMessage, other.mIsMale);
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getUserId() {
        return mUserId;
    }

    public boolean getIsConfirmed() {
        return mIsConfirmed;
    }

    public String getSessionToken() {
        return mSessionToken;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    /**
     * The end of the session, in seconds since the epoch.
     */
    public long getSessionExpiryInSeconds() {
        return mSessionExpiryInSeconds;
    }

    public String getLocation() {
        return mLocation;
    }

    public YelpResponseMessage getResponseMessage() {
        return mResponseMessage;
    }

    public boolean getIsMale() {
        return mIsMale;
    }
}
