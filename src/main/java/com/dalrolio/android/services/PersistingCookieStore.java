/*
 * Adapts a CookieStorage backend to the HttpClient CookieStore interface. Cookies coming in are
 * turned into CookieHolder values by CookieConverter and passed to the storage. Cookies going out
 * are rebuilt from the stored holders as SerializableCookie objects. clearExpired and clear work
 * directly on the storage's cookie map, and clear also works on its directory. addCookie,
 * getCookies and clear lock on this instance.
 */
package com.dalrolio.android.services;

import java.io.Serializable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

/**
 * A cookie store that persists cookies to disk.
 */
public final class PersistingCookieStore implements CookieStore {
    private final CookieStorage store;


    public PersistingCookieStore(final CookieStorage store) {
        this.store = store;
    }

    @Override
    public final synchronized void addCookie(final Cookie cookie) {
        store.add(CookieConverter.toHolder(cookie));
    }

    @Override
    public final synchronized List<Cookie> getCookies() {
        // Builds a fresh list on every call, so later changes to the store do not show up in a
        // list that was already returned.
        final List<CookieHolder> cookieHolders = store.getAll();
        final List<Cookie> cookies = new ArrayList<Cookie>(cookieHolders.size());
        for (final CookieHolder holder : cookieHolders) {
            String domain = holder.getDomain();
            // Domain-wide holders get a leading dot back. For example, a holder with domain
            // "example.com" and host-only false becomes ".example.com", while a host-only holder
            // keeps "example.com" unchanged.
            if (!holder.isHostOnly()) {
                domain = "." + domain;
            }

            // CookieHolder has no comment, ports, version or comment URL, so these are filled with
            // null or 0. A non-persistent holder gets a null expiry, which makes the rebuilt
            // cookie report isPersistent() as false.
            cookies.add(new SerializableCookie(holder.getName(), null, null, domain, holder.isSecure(),
                    holder.getPath(), holder.isPersistent() ? new Date(holder.getExpiresAt()) : null, holder.getValue(), 0, null));
        }
        return cookies;
    }

    /**
     * A null date returns false and leaves the store untouched.
     */
    @Override
    public final boolean clearExpired(final Date now) {
        boolean removed = false;
        if (now == null) {
            return false;
        }
        // Removing through the iterator changes the map while the loop is walking it without
        // throwing ConcurrentModificationException. store.delete then drops the stored copy of the
        // same holder.
        final Iterator<Map.Entry<String, CookieHolder>> iterator = store.cookies.entrySet().iterator();
        while (iterator.hasNext()) {
            final CookieHolder holder = iterator.next().getValue();
            // Session (non-persistent) holders are never removed here. The boundary is inclusive:
            // a holder whose expiresAt equals now.getTime() is removed.
            if (holder.isPersistent() && holder.getExpiresAt() <= now.getTime()) {
                iterator.remove();
                store.delete(holder);
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public final synchronized void clear() {
        // listFiles returns null when the directory is missing or cannot be read, so the loop is
        // skipped in that case.
        final File[] files = store.directory.listFiles();
        if (files != null) {
            for (final File file : files) {
                if (!file.delete()) {
                    // A file that cannot be deleted now is scheduled for deletion when the JVM
                    // exits instead.
                    file.deleteOnExit();
                }
            }
        }
        if (store.directory.listFiles() == null && !store.directory.delete()) {
            store.directory.deleteOnExit();
        }
        // Empties the in-memory map that clearExpired iterates over.
        store.cookies.clear();
    }

    /**
     * A plain Cookie value object. The no-argument constructor leaves every field null, false or
     * 0.
     */
    static class SerializableCookie implements Cookie, Serializable {
        private static final long serialVersionUID = 1L;

        private String mComment;
        private String mCommentUrl;
        private String mDomain;
        private Date mExpiryDate;
        private String mName;
        private String mPath;
        private int[] mPorts;
        private boolean mSecure;
        private String mValue;
        private int mVersion;

        public SerializableCookie() {}

        public SerializableCookie(final String name, final String comment, final int[] ports, final String domain,
                                  final boolean secure, final String path, final Date expiryDate, final String value,
                                  final int version, final String commentUrl) {
            mName = name;
            mComment = comment;
            mPorts = ports;
            mDomain = domain;
            mSecure = secure;
            mPath = path;
            mExpiryDate = expiryDate;
            mValue = value;
            mVersion = version;
            mCommentUrl = commentUrl;
        }

        @Override
        public String getComment() {
            return mComment;
        }

        @Override
        public String getCommentURL() {
            return mCommentUrl;
        }

        @Override
        public String getDomain() {
            return mDomain;
        }

        @Override
        public Date getExpiryDate() {
            return mExpiryDate;
        }

        @Override
        public String getName() {
            return mName;
        }

        @Override
        public String getPath() {
            return mPath;
        }

        @Override
        public int[] getPorts() {
            return mPorts;
        }

        @Override
        public String getValue() {
            return mValue;
        }

        @Override
        public int getVersion() {
            return mVersion;
        }

        @Override
        public boolean isExpired(final Date date) {
            // A cookie with no expiry date never counts as expired. The test is strictly after, so
            // a date equal to the expiry is not expired, unlike the inclusive check in
            // clearExpired. A null date throws a NullPointerException when an expiry is set.
            return mExpiryDate == null ? false : date.after(mExpiryDate);
        }

        @Override
        public boolean isPersistent() {
            // Persistence is derived only from whether an expiry date is present, which matches
            // the null expiry that getCookies gives to session holders.
            return mExpiryDate != null;
        }

        @Override
        public boolean isSecure() {
            return mSecure;
        }
    }
}
