package com.dalrolio.android.trackers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * Base of the IRI tracker's entries: an event's name, type (iri or bunsen), category and params,
 * and their Parcel form (params, name, type, category: the order the subclass's creator reads).
 */
public abstract class IriTrackerIriBase implements Parcelable {
    protected Map<String, String> params;
    protected String name;
    protected String type;
    protected String category;

    protected IriTrackerIriBase() {
        super();
    }

    protected IriTrackerIriBase(Map<String, String> params, String name, String type, String category) {
        this();
        this.params = params;
        this.name = name;
        this.type = type;
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeMap(params);
        parcel.writeValue(name);
        parcel.writeValue(type);
        parcel.writeValue(category);
    }
}
