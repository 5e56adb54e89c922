package com.dalrolio.android.exceptions;

import android.content.Context;

import com.dalrolio.android.appdata.webrequests.YelpException;

/** A claim of an account the API refused, with the message to show the user. */
public class ClaimAccountException extends Exception {
    private final YelpException cause;

    public ClaimAccountException(YelpException cause) {
        super(cause);
        this.cause = cause;
    }

    public String getUserMessage(Context context) {
        return cause.getMessage(context);
    }
}
