package com.dalrolio.android.util;

import android.net.Uri;

import java.util.Set;

/**
 * Helpers for the app's HTTP requests.
 */
public class HttpUtils {
    /** The names of the query parameters in the URI, each once. */
    public static Set<String> getQueryParameterNames(Uri uri) {
        return uri.getQueryParameterNames();
    }
}
