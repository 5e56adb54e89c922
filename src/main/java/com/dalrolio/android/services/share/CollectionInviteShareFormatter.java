package com.dalrolio.android.services.share;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.Collection;

/**
 * Shares a collection as an invitation: its link carries the invitation's code ("invite_code"),
 * which lets the friend who opens it join the collection.
 */
public class CollectionInviteShareFormatter extends CollectionShareFormatter {
    public static final Parcelable.Creator<CollectionInviteShareFormatter> CREATOR = new Parcelable.Creator<CollectionInviteShareFormatter>() {
        @Override
        public CollectionInviteShareFormatter createFromParcel(Parcel source) {
            Collection collection = source.readParcelable(Collection.class.getClassLoader());
            return new CollectionInviteShareFormatter(collection, source.readString());
        }

        @Override
        public CollectionInviteShareFormatter[] newArray(int size) {
            return new CollectionInviteShareFormatter[size];
        }
    };

    private final String code;

    public CollectionInviteShareFormatter(Collection collection, String code) {
        super(collection);
        this.code = code;
    }

    @Override
    protected Uri getShareUri() {
        return super.getShareUri().buildUpon().appendQueryParameter("invite_code", code).build();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(code);
    }
}
