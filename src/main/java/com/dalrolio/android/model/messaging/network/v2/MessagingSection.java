package com.dalrolio.android.model.messaging.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A section of the messaging inbox: the ids of the items it lists and its kind.
 */
public abstract class MessagingSection implements Parcelable {

    protected List<String> itemIds;
    protected Enum<?> type;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the item ids, then the type; the subclasses' creators read them in that order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringList(itemIds);
        out.writeSerializable(type);
    }
}
