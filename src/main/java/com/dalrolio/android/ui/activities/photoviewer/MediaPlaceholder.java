package com.dalrolio.android.ui.activities.photoviewer;

import android.os.Parcel;

import com.dalrolio.android.model.network.BusinessRef;
import com.dalrolio.android.model.network.Media;

import java.util.Date;

/** A place in a media list whose media is not loaded yet. */
public class MediaPlaceholder implements Media {
    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public boolean isOfType(MediaType type) {
        return type == MediaType.LOADING;
    }

    @Override
    public String getCaption() {
        return null;
    }

    @Override
    public String getSourceUrl() {
        return null;
    }

    @Override
    public String getThumbnailUrl() {
        return null;
    }

    @Override
    public Date getTimestamp() {
        return null;
    }

    @Override
    public BusinessRef getUser() {
        return null;
    }

    @Override
    public BusinessRef getBusiness() {
        return null;
    }

    @Override
    public String getBusinessId() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void setWidth(int width) {
    }

    @Override
    public int getIndex() {
        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
