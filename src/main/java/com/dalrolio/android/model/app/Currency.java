/*
 * Parcelable currency model with no public constructor declared. It is recreated from a Parcel by
 * CREATOR, which fills an empty instance made by the private constructor using the inherited
 * populateFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class Currency extends _Currency {
    public static final Parcelable.Creator<Currency> CREATOR = new Parcelable.Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public Currency[] newArray(int size) {
            return newTypedArray(size);
        }

        public Currency[] newTypedArray(int size) {
            return new Currency[size];
        }

        public Currency readFromParcel(Parcel source) {
            Currency currency = new Currency();
            currency.populateFromParcel(source);
            return currency;
        }
    };

    private Currency() {
    }
}
