package com.dalrolio.android.exceptions;

import android.content.Context;

/** A failure whose message is a string resource, read in the language of the context. */
public class LocalizedException extends Exception {
    private final int messageRes;

    public LocalizedException(int messageRes) {
        this.messageRes = messageRes;
    }

    public String getMessage(Context context) {
        return context.getString(messageRes);
    }
}
