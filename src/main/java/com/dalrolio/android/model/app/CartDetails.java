package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The details of an ordering cart: its line items.
 */
public class CartDetails extends _CartDetails {

    public static final Parcelable.Creator<CartDetails> CREATOR = new Parcelable.Creator<CartDetails>() {
        @Override
        public CartDetails createFromParcel(Parcel source) {
            CartDetails object = new CartDetails();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public CartDetails[] newArray(int size) {
            return new CartDetails[size];
        }
    };

}
