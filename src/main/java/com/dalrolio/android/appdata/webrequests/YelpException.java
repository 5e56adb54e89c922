package com.dalrolio.android.appdata.webrequests;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.R;

/**
 * Checked exception whose error code is a string resource id, so it maps straight to a localized
 * message.
 */
public class YelpException extends Exception implements Parcelable {

    /**
     * Error codes
     */

    /** Unknown error */
    public static final int ERROR_UNKNOWN = R.string.YPErrorUnknown;

    /** The server resource was not found. */
    public static final int ERROR_SERVER_RESOURCE_NOT_FOUND = R.string.YPErrorServerResourceNotFound;

    /** Server is in maintenance, try again later */
    public static final int ERROR_SERVER_MAINTENANCE = R.string.YPErrorServerMaintenance;

    /** Server response is invalid. */
    public static final int ERROR_SERVER_RESPONSE = R.string.YPErrorServerResponse;

    /** The web server cannot be connected. */
    public static final int ERROR_CANNOT_CONNECT_TO_HOST = R.string.YPErrorCannotConnectToHost;

    /** The device is not connected to the internet. */
    public static final int ERROR_NOT_CONNECTED_TO_INTERNET = R.string.YPErrorNotConnectedToInternet;

    /** The device does not support the server response media type. */
    public static final int ERROR_INVALID_MIME_TYPE = R.string.YPErrorInvalidMIMEType;

    /** Generic error, same as the unknown error. */
    public static final int ERROR_GENERIC = R.string.YPErrorUnknown;

    /** An error in connecting to Facebook occurred. */
    public static final int ERROR_FACEBOOK_CONNECT = R.string.YPErrorFacebookConnect;

    /** The user location services are disabled. */
    public static final int ERROR_LOCATION_SERVICES_DISABLED = R.string.YPErrorLocationServicesDisabled;

    /** The country is not supported. */
    public static final int ERROR_COUNTRY_NOT_SUPPORTED = R.string.YPErrorCountryNotSupported;

    /** A check-in has no location. */
    public static final int ERROR_CHECK_IN_NO_LOCATION = R.string.YPErrorCheckInNoLocation;

    /**
     * Holds a string resource id from ErrorConstants.Strings, not a numeric status.
     */
    private final int errorCode;

    /**
     * Records whether this error has already been reported, so it is reported only once.
     */
    private boolean reported = false;

    /**
     * Returns a YelpException unchanged so its code and reported flag are kept; anything else is
     * wrapped as ERROR_UNKNOWN.
     */
    public static YelpException wrap(Throwable e) {
        return e instanceof YelpException ? (YelpException) e : new YelpException(e, ERROR_UNKNOWN);
    }

    public static YelpException from(Throwable e) {
        return wrap(e);
    }

    public YelpException(final int errorCode) {
        this.errorCode = errorCode;
    }

    public YelpException(final Throwable throwable, final int errorCode) {
        super(throwable);
        this.errorCode = errorCode;
    }

    /** The message's string resource (the error code is one). */
    public int getMessageResource() {
        return getErrorCode();
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * @return A human-readable message describing this error, in the user's current language.
     */
    public String getDisplayMessage(Context context) {
        // The message resource receives the site name as its format argument, substituted wherever
        // it contains a placeholder.
        return context.getString(errorCode, context.getString(R.string.site_name));
    }

    /** The message shown to the user: {@link #getDisplayMessage(Context)}. */
    public String getMessage(Context context) {
        return getDisplayMessage(context);
    }

    public String getErrorType() {
        return "ANDROID_CLIENT_ERROR";
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the code and reported flag are parceled; the cause and stack trace are lost in a
        // round trip.
        dest.writeInt(errorCode);
        // The read order in CREATOR must match this write order: int first, then byte.
        dest.writeByte((byte) (reported ? 1 : 0));
    }

    public static final Parcelable.Creator<YelpException> CREATOR = new Creator<YelpException>() {
        @Override
        public YelpException[] newArray(final int i) {
            return new YelpException[i];
        }

        @Override
        public YelpException createFromParcel(final Parcel parcel) {
            // Recreated without a cause, using the single-argument constructor.
            final YelpException errorList = new YelpException(parcel.readInt());
            errorList.setReported(parcel.readByte() == 0 ? false : true);
            return errorList;
        }
    };
}
