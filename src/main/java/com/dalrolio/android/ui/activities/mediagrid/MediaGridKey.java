package com.dalrolio.android.ui.activities.mediagrid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Names the media grid a media viewer was opened from: the screen that showed it and the grid's
 * position there (-1 for none).
 */
public class MediaGridKey implements Parcelable {
    public static final Creator<MediaGridKey> CREATOR = new Creator<MediaGridKey>() {
        @Override
        public MediaGridKey createFromParcel(Parcel in) {
            return new MediaGridKey(in.readString(), in.readInt());
        }

        @Override
        public MediaGridKey[] newArray(int size) {
            return new MediaGridKey[size];
        }
    };

    public final String sourceScreenName;
    public final int position;

    public MediaGridKey(String sourceScreenName, int position) {
        this.sourceScreenName = sourceScreenName;
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(sourceScreenName);
        out.writeInt(position);
    }
}
