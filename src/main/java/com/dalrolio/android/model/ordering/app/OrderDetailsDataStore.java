package com.dalrolio.android.model.ordering.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

/**
 * What the order details screen holds: the order's id it was opened for and, once loaded, the
 * order's details; it survives the screen's recreation.
 */
public class OrderDetailsDataStore implements Parcelable, BundleSaveable {

    public static final Parcelable.Creator<OrderDetailsDataStore> CREATOR = new Parcelable.Creator<OrderDetailsDataStore>() {
        @Override
        public OrderDetailsDataStore createFromParcel(Parcel in) {
            return new OrderDetailsDataStore(in.readString(), (OrderDetails) in.readParcelable(OrderDetails.class.getClassLoader()));
        }

        @Override
        public OrderDetailsDataStore[] newArray(int size) {
            return new OrderDetailsDataStore[size];
        }
    };

    public final String orderId;
    public OrderDetails orderDetails;

    public OrderDetailsDataStore(String orderId, OrderDetails orderDetails) {
        this.orderId = orderId;
        this.orderDetails = orderDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Under the name the screen reads back once recreated. */
    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("OrderDetailsDataStore", this);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(orderId);
        parcel.writeParcelable(orderDetails, flags);
    }
}
