/*
 * Declares what every media item in a gallery exposes: its URLs, its size, its caption, its owner
 * references and its position in the loaded list.
 */
package com.dalrolio.android.model.network;

import android.os.Parcelable;

import java.util.Date;

public interface Media extends Parcelable {

    enum MediaType {
        PHOTO,
        VIDEO,
        AD,
        LOADING
    }

    String getUrl();
    int getWidth();
    int getHeight();
    /**
     * Callers pass the MediaType they are checking for.
     */
    boolean isOfType(MediaType videoType);
    String getCaption();
    String getSourceUrl();
    String getThumbnailUrl();
    Date getTimestamp();
    BusinessRef getUser();
    BusinessRef getBusiness();
    String getBusinessId();
    String getId();
    String getDescription();
    /**
     * The only setter, letting callers correct the width after loading.
     */
    void setWidth(int width);
    /** Its place in the list it was loaded from. */
    int getIndex();
}
