package com.dalrolio.android.offers

import android.os.Parcel
import android.os.Parcelable

/** An offer of a business as the home shows it in its sheet. */
class OfferViewModel(val offerId: String, val title: String, val businessName: String?) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(offerId)
        dest.writeString(title)
        dest.writeString(businessName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OfferViewModel> {
        override fun createFromParcel(parcel: Parcel) = OfferViewModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<OfferViewModel>(size)
    }
}
