package com.dalrolio.android.services;

import okhttp3.internal.http.DatesKt;
import java.io.Serializable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

/**
 * Holds the attributes of an {@link org.apache.http.cookie.Cookie} together with a few extra ones.
 */
public class CookieHolder implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Package-private, so holders are built inside this package, for example by CookieConverter
     * from an HTTP cookie. No argument is checked for null.
     */
    CookieHolder(String name, String value, boolean hostOnly, String domain, String path, long expiresAt,
                 boolean persistent, boolean secure, boolean httpOnly) {
        mName = name;
        mValue = value;
        mHostOnly = hostOnly;
        mDomain = domain;
        mPath = path;
        mExpiresAt = expiresAt;
        mPersistent = persistent;
        mSecure = secure;
        mHttpOnly = httpOnly;
    }

    /**
     * Returns the name of this cookie
     *
     * @return the name of this cookie
     */
    String getName() {
        return mName;
    }

    /**
     * Returns the value of this cookie
     *
     * @return the value of this cookie
     */
    String getValue() {
        return mValue;
    }

    /**
     * If the cookie is host-only, this will return true. If it is domain-wide, this will return false.
     *
     * @return true if the cookie is host-only, false otherwise
     */
    boolean isHostOnly() {
        return mHostOnly;
    }

    /**
     * Returns the domain for which this cookie applies
     *
     * @return the domain for which this cookie applies
     */
    String getDomain() {
        return mDomain;
    }

    /**
     * Returns the path for which this cookie applies
     *
     * @return the path for which this cookie applies
     */
    String getPath() {
        return mPath;
    }

    /**
     * Returns the epoch of the date this cookie expires at.
     *
     * @return the epoch of the date this cookie expires at
     */
    long getExpiresAt() {
        return mExpiresAt;
    }

    /**
     * Returns true if the cookie is persistent (still valid after you close your browser).
     *
     * @return true if the cookie is persistent, false otherwise
     */
    boolean isPersistent() {
        return mPersistent;
    }

    /**
     * Returns true if this cookie must only be sent over an SSL connection.
     *
     * @return true if this cookie must only be sent over an SSL connection, false otherwise
     */
    boolean isSecure() {
        return mSecure;
    }

    /**
     * Returns true if this cookie may not be accessed by scripts.
     *
     * @return true if this cookie may not be accessed by scripts, false otherwise
     */
    boolean isHttpOnly() {
        return mHttpOnly;
    }

    /**
     * The field order written here must match readObject exactly; adding, removing or reordering a
     * field breaks reading cookies already saved to disk, so change serialVersionUID together with
     * any such change.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(mName);
        out.writeObject(mValue);
        out.writeBoolean(mHostOnly);
        out.writeObject(mDomain);
        out.writeObject(mPath);
        out.writeLong(mExpiresAt);
        out.writeBoolean(mPersistent);
        out.writeBoolean(mSecure);
        out.writeBoolean(mHttpOnly);
    }

    /**
     * Reads the fields back in the same order writeObject wrote them. Strings may come back null
     * if null was written.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        mName = (String)in.readObject();
        mValue = (String)in.readObject();
        mHostOnly = in.readBoolean();
        mDomain = (String)in.readObject();
        mPath = (String)in.readObject();
        mExpiresAt = in.readLong();
        mPersistent = in.readBoolean();
        mSecure = in.readBoolean();
        mHttpOnly = in.readBoolean();
    }

    @Override
    public String toString() {
        // Builds a Set-Cookie style string, for example "sid=abc; domain=example.com; path=/;
        // secure". The capacity of 42 is only an initial size and the builder grows past it.
        StringBuilder sb = new StringBuilder(42);
        sb.append(mName).append('=').append(mValue);
        if (mPersistent) {
            // A persistent cookie whose expiry is zero or negative is rendered as already expired
            // with max-age=0 instead of formatting a date at or before the epoch.
            if (mExpiresAt <= 0) {
                sb.append("; max-age=0");
            } else {
                sb.append("; expires=").append(DatesKt.toHttpDateString(new Date(mExpiresAt)));
            }
        }
        // Host-only cookies omit the domain attribute so they stay bound to the exact host; only
        // domain-wide cookies carry it.
        if (!mHostOnly) {
            sb.append("; domain=").append(mDomain);
        }
        sb.append("; path=").append(mPath);
        if (mSecure) {
            sb.append("; secure");
        }
        if (mHttpOnly) {
            sb.append("; httpOnly");
        }
        return sb.toString();
    }

    private String mName;
    private String mValue;
    private boolean mHostOnly;
    private String mDomain;
    private String mPath;
    private long mExpiresAt;
    private boolean mPersistent;
    private boolean mSecure;
    private boolean mHttpOnly;
}
