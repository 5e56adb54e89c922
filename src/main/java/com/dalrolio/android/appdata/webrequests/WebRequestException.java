package com.dalrolio.android.appdata.webrequests;

import android.content.Context;

/**
 * A failed web request, its error code a string resource id like YelpException's.
 */
public class WebRequestException extends YelpException {

    public static final int NO_CONNECTION = ERROR_NOT_CONNECTED_TO_INTERNET;
    public static final int NETWORK_UNAVAILABLE = ERROR_NOT_CONNECTED_TO_INTERNET;
    public static final int NO_LOCATION = ERROR_LOCATION_SERVICES_DISABLED;
    public static final int LOCATION_UNAVAILABLE = ERROR_CHECK_IN_NO_LOCATION;
    public static final int CONNECTION_ERROR = ERROR_CANNOT_CONNECT_TO_HOST;
    public static final int CONNECTION_FAILED = ERROR_CANNOT_CONNECT_TO_HOST;
    public static final int CONNECTION_TIMEOUT = ERROR_CANNOT_CONNECT_TO_HOST;
    public static final int UNSUPPORTED_COUNTRY = ERROR_COUNTRY_NOT_SUPPORTED;

    public final int errorCode;

    public WebRequestException(int errorCode) {
        super(errorCode);
        this.errorCode = errorCode;
    }

    public String getMessage(Context context) {
        return getDisplayMessage(context);
    }
}
