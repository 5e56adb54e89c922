package com.dalrolio.android.util;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks the links the app shares or opens.
 */
public final class LinkValidator {

    private LinkValidator() {
    }

    /**
     * True for a web address (with or without its scheme); false for null or empty text.
     */
    public static boolean isValid(String link) {
        return !TextUtils.isEmpty(link) && Patterns.WEB_URL.matcher(link).matches();
    }
}
