/*
 * Read-only contract for a Parcelable check-in: its id, comment, business, creation time, URL and
 * source.
 */
package com.dalrolio.android.serializable;

import android.os.Parcelable;

import java.util.Date;

public interface CheckIn extends Parcelable {
    String getId();

    String getComment();

    YelpBusiness getBusiness();

    Date getCreatedAt();

    String getUrl();

    String getSource();
}
