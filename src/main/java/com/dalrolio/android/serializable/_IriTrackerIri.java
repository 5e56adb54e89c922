package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link IriTrackerIri}: its fields, Parcel forms. Edit IriTrackerIri, not this file.
 */
public abstract class _IriTrackerIri implements Parcelable {

    protected String name;
    protected String params;
    protected String type;

    protected _IriTrackerIri() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(name);
        parcel.writeValue(params);
        parcel.writeValue(type);
    }

    public void readFromParcel(Parcel source) {
        name = (String) source.readValue(_IriTrackerIri.class.getClassLoader());
        params = (String) source.readValue(_IriTrackerIri.class.getClassLoader());
        type = (String) source.readValue(_IriTrackerIri.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _IriTrackerIri that = (_IriTrackerIri) object;
        return Objects.equals(name, that.name)
                && Objects.equals(params, that.params)
                && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, params, type);
    }

}
