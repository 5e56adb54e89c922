package com.dalrolio.android.util;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.util.Set;

/**
 * Helpers for the app's HTTP requests.
 */
public class HttpUtils {
    /** The part name and file name of an uploaded image. */
    public static final byte[] IMAGE_BYTES = "image".getBytes(StandardCharsets.US_ASCII);

    /** The names of the query parameters in the URI, each once. */
    public static Set<String> getQueryParameterNames(Uri uri) {
        return uri.getQueryParameterNames();
    }
}
