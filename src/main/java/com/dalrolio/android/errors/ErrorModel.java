package com.dalrolio.android.errors;

import android.content.Context;

import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.YelpException;

/**
 * An error to show the user: the server's own description when it sent one, else the message of
 * the error.
 */
public class ErrorModel {
    private final YelpException error;

    public ErrorModel(YelpException error) {
        this.error = error;
    }

    public String getMessage(Context context) {
        return error instanceof ApiException ? ((ApiException) error).getMessage(context)
                : error.getDisplayMessage(context);
    }
}
