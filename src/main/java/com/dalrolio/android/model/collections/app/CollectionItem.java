package com.dalrolio.android.model.collections.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.CollectionInfo;
import com.dalrolio.android.serializable.YelpBusiness;

/**
 * One entry of a collection: a business with what the collection says about it. A placeholder
 * stands in a row while the collection loads.
 */
public class CollectionItem implements Parcelable {

    public static final Parcelable.Creator<CollectionItem> CREATOR = new Parcelable.Creator<CollectionItem>() {
        @Override
        public CollectionItem createFromParcel(Parcel source) {
            CollectionItem item = new CollectionItem(
                    (CollectionInfo) source.readParcelable(CollectionInfo.class.getClassLoader()),
                    (YelpBusiness) source.readParcelable(YelpBusiness.class.getClassLoader()));
            item.placeholder = source.readInt() != 0;
            return item;
        }

        @Override
        public CollectionItem[] newArray(int size) {
            return new CollectionItem[size];
        }
    };

    private final CollectionInfo info;
    private final YelpBusiness business;
    private boolean placeholder;

    public CollectionItem(CollectionInfo info, YelpBusiness business) {
        this.info = info;
        this.business = business;
    }

    public CollectionInfo getInfo() {
        return info;
    }

    public YelpBusiness getBusiness() {
        return business;
    }

    public void markAsPlaceholder() {
        placeholder = true;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(info, flags);
        dest.writeParcelable(business, flags);
        dest.writeInt(placeholder ? 1 : 0);
    }
}
