/*
 * Carries a delivery address as two lines plus a full form. It can be built directly from those
 * three strings, or empty and then filled by the creator from a Parcel or JSON.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDeliveryAddress extends _PlatformDeliveryAddress {

    /**
     * Stores the arguments as given, nulls included. The parameter address_full goes into the
     * addressFull field.
     */
    public PlatformDeliveryAddress(String address1, String address2, String address_full) {
        this.address1 = address1;
        this.address2 = address2;
        this.addressFull = address_full;
    }

    /**
     * Being protected, this empty constructor is reachable only from subclasses, the package and
     * the creator below, which populate the instance right after.
     */
    protected PlatformDeliveryAddress() {}


    public static final JsonParser.DualCreator<PlatformDeliveryAddress> CREATOR = new JsonParser.DualCreator<PlatformDeliveryAddress>() {
        @Override
        public PlatformDeliveryAddress createFromParcel(Parcel in) {
            PlatformDeliveryAddress data = new PlatformDeliveryAddress();
            data.readFromParcel(in);
            return data;
        }

        @Override
        public PlatformDeliveryAddress parse(JSONObject jsonObject) throws JSONException {
            PlatformDeliveryAddress data = new PlatformDeliveryAddress();
            data.parseFromJson(jsonObject);
            return data;
        }

        @Override
        public PlatformDeliveryAddress[] newArray(int size) {
            return new PlatformDeliveryAddress[size];
        }
    };
}
