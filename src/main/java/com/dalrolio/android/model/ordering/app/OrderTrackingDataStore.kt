package com.dalrolio.android.model.ordering.app

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.dalrolio.android.bundle.BundleSaveable

/**
 * What the order tracking screen holds: the order's id it was opened for and, once loaded, the
 * order's details.
 */
class OrderTrackingDataStore(@JvmField val orderId: String?, @JvmField var orderDetails: OrderDetails?) : Parcelable, BundleSaveable {

    override fun describeContents(): Int = 0

    /** Under the name the screen reads back once recreated. */
    override fun saveToBundle(bundle: Bundle) = bundle.putParcelable("OrderTrackingDataStore", this)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeParcelable(orderDetails, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderTrackingDataStore> {
            override fun createFromParcel(parcel: Parcel) = OrderTrackingDataStore(parcel.readString(),
                parcel.readParcelable<OrderDetails>(OrderDetails::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<OrderTrackingDataStore>(size)
        }

        /** The store a recreated screen kept under its name; without one, the screen starts empty. */
        fun restoreState(savedInstanceState: Bundle): OrderTrackingDataStore =
            savedInstanceState.getParcelable("OrderTrackingDataStore") ?: OrderTrackingDataStore(null, null)
    }
}
