package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Reservation;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link ShareReservationViewModel}: its fields, Parcel forms. Edit ShareReservationViewModel, not this file.
 */
public abstract class _ShareReservationViewModel implements Parcelable {

    protected YelpBusiness mBusiness;
    protected Reservation mReservation;

    protected _ShareReservationViewModel() {
        super();
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    public Reservation getReservation() {
        return mReservation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusiness);
        parcel.writeValue(mReservation);
    }

    public void readFromParcel(Parcel in) {
        mBusiness = (YelpBusiness) in.readValue(_ShareReservationViewModel.class.getClassLoader());
        mReservation = (Reservation) in.readValue(_ShareReservationViewModel.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _ShareReservationViewModel that = (_ShareReservationViewModel) object;
        return Objects.equals(mBusiness, that.mBusiness)
                && Objects.equals(mReservation, that.mReservation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mBusiness, mReservation);
    }

}
