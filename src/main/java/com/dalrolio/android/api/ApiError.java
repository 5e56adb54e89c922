package com.dalrolio.android.api;

import android.annotation.SuppressLint;

import com.dalrolio.android.appdata.webrequests.YelpException;

/**
 * Why a request to the API failed: the failure's own error code (the API's answer, no connection...),
 * an unknown error for anything else.
 */
@SuppressLint("ParcelCreator")
public class ApiError extends YelpException {
    public ApiError(Throwable failure) {
        super(failure, YelpException.wrap(failure).getErrorCode());
    }
}
