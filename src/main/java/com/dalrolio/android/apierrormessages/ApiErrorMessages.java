package com.dalrolio.android.apierrormessages;

import android.content.Context;

import com.dalrolio.android.appdata.webrequests.YelpException;

/** The message shown for a failed request. */
public final class ApiErrorMessages {
    private ApiErrorMessages() {
    }

    public static String getMessage(YelpException error, Context context) {
        return error.getMessage(context);
    }
}
