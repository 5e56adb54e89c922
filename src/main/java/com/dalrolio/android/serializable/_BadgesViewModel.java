package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link BadgesViewModel}: its fields, Parcel forms. Edit BadgesViewModel, not this file.
 */
public abstract class _BadgesViewModel implements Parcelable {

    protected String badges;

    protected _BadgesViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(badges);
    }

    public void readFromParcel(Parcel source) {
        badges = (String) source.readValue(_BadgesViewModel.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _BadgesViewModel that = (_BadgesViewModel) object;
        return Objects.equals(badges, that.badges);
    }

    @Override
    public int hashCode() {
        return Objects.hash(badges);
    }

}
