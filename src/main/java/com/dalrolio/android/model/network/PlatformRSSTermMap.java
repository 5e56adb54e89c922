/*
 * Pairs a delivery term with a pickup term and returns one of them by mode. Two maps are equal
 * when both terms match ignoring case, and hashCode folds case per character so equal maps hash
 * alike.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformRSSTermMap extends _PlatformRSSTermMap {

    public PlatformRSSTermMap() {}

    /**
     * Forwards both arguments to the parent constructor unchanged.
     */
    public PlatformRSSTermMap(String alias, String deliveryTerm) {
        super(alias, deliveryTerm);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlatformRSSTermMap that = (PlatformRSSTermMap) o;

        // Compares both terms case-insensitively, so a null term throws. hashCode folds case per
        // character the same way to stay consistent with this.
        return getDeliveryTerm().equalsIgnoreCase(that.getDeliveryTerm()) && getPickupTerm().equalsIgnoreCase(that.getPickupTerm());
    }

    @Override
    public int hashCode() {
        int result = foldedHash(getDeliveryTerm());
        result = 31 * result + foldedHash(getPickupTerm());
        return result;
    }

    /**
     * Applies toUpperCase then toLowerCase to each character, the same folding equalsIgnoreCase
     * uses, so "AB" and "ab" give the same hash. Worked example for "ab": 'a' gives 97, then 31*97
     * + 98 = 3105. A null string throws.
     */
    private static int foldedHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    /**
     * Only the exact, case-sensitive string "delivery" selects the delivery term; "Delivery" or
     * any other mode returns the pickup term. A null mode throws.
     */
    public String getTermFor(String mode) {
        return mode.equals("delivery") ? getDeliveryTerm() : getPickupTerm();
    }

    /**
     * Both factories produce a fresh instance through the public no-argument constructor, then
     * fill it from the Parcel or from JSON.
     */
    public static final JsonParser.DualCreator<PlatformRSSTermMap> CREATOR = new JsonParser.DualCreator<PlatformRSSTermMap>() {
        @Override
        public PlatformRSSTermMap createFromParcel(Parcel source) {
            PlatformRSSTermMap data = new PlatformRSSTermMap();
            data.readFromParcel(source);
            return data;
        }

        @Override
        public PlatformRSSTermMap parse(JSONObject source) throws JSONException {
            PlatformRSSTermMap data = new PlatformRSSTermMap();
            data.parseFromJson(source);
            return data;
        }

        @Override
        public PlatformRSSTermMap[] newArray(int size) {
            return new PlatformRSSTermMap[size];
        }
    };
}
