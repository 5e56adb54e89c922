package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.Objects;

/**
 * Generated base of {@link IriTrackerIri}: its fields, Parcel forms. Edit IriTrackerIri, not this file.
 */
public abstract class _IriTrackerIri implements Parcelable {

    protected Map<String,String> params;
    protected String name;
    protected String type;

    protected _IriTrackerIri(Map<String,String> params, String name, String type) {
        this();
        this.params = params;
        this.name = name;
        this.type = type;
    }

    protected _IriTrackerIri() {
        super();
    }

    public Map<String,String> getParams() {
        return params;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(params);
        parcel.writeValue(name);
        parcel.writeValue(type);
    }

    public void readFromParcel(Parcel in) {
        params = (Map<String,String>) in.readValue(_IriTrackerIri.class.getClassLoader());
        name = (String) in.readValue(_IriTrackerIri.class.getClassLoader());
        type = (String) in.readValue(_IriTrackerIri.class.getClassLoader());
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
        return Objects.equals(params, that.params)
                && Objects.equals(name, that.name)
                && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(params, name, type);
    }

}
