package com.dalrolio.android.raqsmsdata

import android.os.Parcel
import android.os.Parcelable
import com.dalrolio.android.messaging.unclaimedbiz.data.UnclaimedProjectBidderCohort

/**
 * A business that hasn't claimed its page, offered to bid on the user's project by text: the
 * business, the text to send it, the category it shows, and the user's cohort of the SMS flow.
 */
class UnclaimedProjectBidder(
    val unclaimedBusiness: UnclaimedBusiness,
    val message: String?,
    val bidderDisplayCategory: String?,
    val cohort: UnclaimedProjectBidderCohort?
) : Parcelable {

    /** The business, as the request-by-text sheet names it. */
    val business: UnclaimedBusiness get() = unclaimedBusiness

    val phoneNumber: String get() = unclaimedBusiness.phoneNumber

    /** [firstName] is the first name of the person who answers its texts. */
    class UnclaimedBusiness(
        val id: String,
        val name: String?,
        val firstName: String?,
        val phoneNumber: String,
        val address: String?,
        val distance: String?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unclaimedBusiness.id)
        parcel.writeString(unclaimedBusiness.name)
        parcel.writeString(unclaimedBusiness.firstName)
        parcel.writeString(unclaimedBusiness.phoneNumber)
        parcel.writeString(unclaimedBusiness.address)
        parcel.writeString(unclaimedBusiness.distance)
        parcel.writeString(message)
        parcel.writeString(bidderDisplayCategory)
        parcel.writeString(cohort?.name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UnclaimedProjectBidder> {
        override fun createFromParcel(parcel: Parcel) = UnclaimedProjectBidder(
            UnclaimedBusiness(
                parcel.readString().orEmpty(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString().orEmpty(),
                parcel.readString(),
                parcel.readString()
            ),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()?.let { UnclaimedProjectBidderCohort.valueOf(it) }
        )

        override fun newArray(size: Int): Array<UnclaimedProjectBidder?> = arrayOfNulls(size)
    }
}
