package com.dalrolio.android.services;

import java.util.Date;

import org.apache.http.cookie.ClientCookie;
import org.apache.http.cookie.Cookie;

/**
 * Turns an HTTP client cookie into the {@link CookieHolder} that {@link CookieStorage} saves. A
 * domain with a leading dot is domain-wide; the dot is dropped (PersistingCookieStore adds it back).
 */
final class CookieConverter {
    private CookieConverter() {}

    static CookieHolder toHolder(final Cookie cookie) {
        String domain = cookie.getDomain();
        final boolean hostOnly = domain == null || !domain.startsWith(".");
        if (!hostOnly) {
            domain = domain.substring(1);
        }
        final Date expiry = cookie.getExpiryDate();
        final String path = cookie.getPath() == null ? "/" : cookie.getPath();
        final boolean httpOnly = cookie instanceof ClientCookie && ((ClientCookie) cookie).containsAttribute("httponly");
        return new CookieHolder(cookie.getName(), cookie.getValue(), hostOnly, domain, path,
                expiry == null ? 0L : expiry.getTime(), cookie.isPersistent(), cookie.isSecure(), httpOnly);
    }
}
