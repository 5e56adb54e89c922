/*
 * Delivery address holding a street, city and postal code. It is built directly from those three
 * values, or from JSON or a Parcel through CREATOR.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDeliveryAddress extends _PlatformDeliveryAddress {

    /**
     * Runs the superclass constructor first and then sets the three fields, so they replace
     * anything that constructor assigned.
     */
    public PlatformDeliveryAddress(String street, String city, String postalCode) {
        super();
        this.street = street;
        this.city = city;
        this.postalCode = postalCode;
    }

    /**
     * Protected, and used by CREATOR to make an empty instance before it reads one.
     */
    protected PlatformDeliveryAddress() {
        super();
    }

    /**
     * Each path creates an empty address with the protected constructor and then fills it through
     * the inherited readFromParcel or readFromJson. createFromParcel and parse are delegates.
     */
    public static final JsonParser.DualCreator<PlatformDeliveryAddress> CREATOR = new JsonParser.DualCreator<PlatformDeliveryAddress>() {
        public PlatformDeliveryAddress[] createArray(int size) {
            return new PlatformDeliveryAddress[size];
        }

        public PlatformDeliveryAddress createPlatformDeliveryAddress(Parcel in) {
            PlatformDeliveryAddress obj = new PlatformDeliveryAddress();
            obj.readFromParcel(in);
            return obj;
        }

        public PlatformDeliveryAddress createFromParcel(Parcel source) {
            return createPlatformDeliveryAddress(source);
        }

        public PlatformDeliveryAddress[] newArray(int size) {
            return createArray(size);
        }

        public PlatformDeliveryAddress createPlatformDeliveryAddress(JSONObject json) throws JSONException {
            PlatformDeliveryAddress obj = new PlatformDeliveryAddress();
            obj.readFromJson(json);
            return obj;
        }

        public PlatformDeliveryAddress parse(JSONObject json) throws JSONException {
            return createPlatformDeliveryAddress(json);
        }
    };
}
