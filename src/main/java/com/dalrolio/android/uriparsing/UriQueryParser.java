package com.dalrolio.android.uriparsing;

import android.net.Uri;

/** Reads a query parameter of a link; a link without a query (or an opaque one) has none. */
public final class UriQueryParser {
    private UriQueryParser() {
    }

    /** The decoded value of the first parameter {@code name} of {@code uri}, or null. */
    public static String getQueryParameter(String name, Uri uri) {
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        return uri.getQueryParameter(name);
    }
}
