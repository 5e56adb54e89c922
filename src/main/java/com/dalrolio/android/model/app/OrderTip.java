/*
 * Makes the tip model parcelable. Because the constructor is private, instances of this class come
 * only from CREATOR, which builds an empty tip and lets readFromParcel fill it.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderTip extends _OrderTip {

    private OrderTip() {
    }

    public static final Parcelable.Creator<OrderTip> CREATOR = new Parcelable.Creator<OrderTip>() {

        @Override
        public OrderTip createFromParcel(Parcel parcel) {
            return readModel(parcel);
        }

        @Override
        public OrderTip[] newArray(int size) {
            return createArray(size);
        }

        public OrderTip[] createArray(int size) {
            return new OrderTip[size];
        }

        // The empty tip holds no data until readFromParcel returns.
        public OrderTip readModel(Parcel parcel) {
            OrderTip tip = new OrderTip();
            tip.readFromParcel(parcel);
            return tip;
        }
    };
}
