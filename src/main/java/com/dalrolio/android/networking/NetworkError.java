package com.dalrolio.android.networking;

import com.dalrolio.android.appdata.webrequests.YelpException;

/**
 * The failure a {@link DataRequest} hands its callback: the request's error, with its error code.
 */
public class NetworkError extends YelpException {

    public NetworkError(YelpException cause) {
        super(cause, cause.getErrorCode());
    }
}
