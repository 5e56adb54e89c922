package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Generated base of {@link CountryDialingCodeListViewModel}: its fields, Parcel forms. Edit CountryDialingCodeListViewModel, not this file.
 */
public abstract class _CountryDialingCodeListViewModel implements Parcelable {

    protected ArrayList<CountryDialingCode> data;

    protected _CountryDialingCodeListViewModel(ArrayList<CountryDialingCode> data) {
        this();
        this.data = data;
    }

    protected _CountryDialingCodeListViewModel() {
        super();
    }

    public ArrayList<CountryDialingCode> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(data);
    }

    public void readParcel(Parcel in) {
        data = (ArrayList<CountryDialingCode>) in.readValue(_CountryDialingCodeListViewModel.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _CountryDialingCodeListViewModel that = (_CountryDialingCodeListViewModel) object;
        return Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

}
