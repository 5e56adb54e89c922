package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link ReviewDeleteReason}: its fields, Parcel forms. Edit ReviewDeleteReason, not this file.
 */
public abstract class ReviewDeleteReasonBase implements Parcelable {

    protected ReviewDeleteReason.ReviewDeleteReasonOption reasonOption;
    protected boolean selected;

    protected ReviewDeleteReasonBase() {
        super();
    }

    public ReviewDeleteReason.ReviewDeleteReasonOption getReasonOption() {
        return reasonOption;
    }

    public boolean isSelected() {
        return selected;
    }

    /** The text sent for this reason: its API alias, or null when no option is set. */
    public String getText() {
        return reasonOption == null ? null : reasonOption.getAlias();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(reasonOption);
        parcel.writeInt(selected ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        reasonOption = (ReviewDeleteReason.ReviewDeleteReasonOption) source.readValue(ReviewDeleteReasonBase.class.getClassLoader());
        selected = source.readInt() != 0;
    }
}
