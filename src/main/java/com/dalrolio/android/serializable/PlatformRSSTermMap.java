/*
 * Pairs a delivery term with a global term and picks one of them by filter type. Both terms
 * compare case-insensitively, and hashCode folds case per character in the same way, so objects
 * that equals treats as alike also hash alike. The shared creator fills new instances from a
 * Parcel or JSON.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformRSSTermMap extends _PlatformRSSTermMap {

    public static final JsonParser.DualCreator<PlatformRSSTermMap> CREATOR = new JsonParser.DualCreator<PlatformRSSTermMap>() {

        @Override
        public PlatformRSSTermMap createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public PlatformRSSTermMap[] newArray(int count) {
            return createArray(count);
        }

        @Override
        public PlatformRSSTermMap parse(JSONObject source) throws JSONException {
            return readFromJson(source);
        }

        public PlatformRSSTermMap[] createArray(int count) {
            return new PlatformRSSTermMap[count];
        }

        public PlatformRSSTermMap readFromParcel(Parcel source) {
            PlatformRSSTermMap object = new PlatformRSSTermMap();
            object.readFromParcel(source);
            return object;
        }

        public PlatformRSSTermMap readFromJson(JSONObject source) throws JSONException {
            PlatformRSSTermMap object = new PlatformRSSTermMap();
            object.readFromJson(source);
            return object;
        }
    };

    /**
     * Arguments go to the superclass in delivery, global order, and swapping them swaps what
     * getTerm returns.
     */
    public PlatformRSSTermMap(String delivery, String global) {
        super(delivery, global);
    }

    public PlatformRSSTermMap() {
        // No-op
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlatformRSSTermMap that = (PlatformRSSTermMap) o;
        // Calls equalsIgnoreCase on this object's terms, so both terms here must be non-null or a
        // NullPointerException is thrown.
        boolean deliveryEquals = this.getDeliveryTerm().equalsIgnoreCase(that.getDeliveryTerm());
        return deliveryEquals && this.getGlobalTerm().equalsIgnoreCase(that.getGlobalTerm());
    }

    @Override
    public int hashCode() {
        // Folds case per character, as equalsIgnoreCase does, so that equal objects hash the
        // same regardless of the default locale.
        int result = foldedHash(getDeliveryTerm());
        result = 31 * result + foldedHash(getGlobalTerm());
        return result;
    }

    /**
     * Folds each character to upper case and then to lower case, and hashes the result the way
     * String.hashCode does. Example: "Ab" and "aB" both fold to 'a' (97) and 'b' (98), which gives
     * 31*97+98 = 3105 for each.
     */
    private static int foldedHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    public String getTerm(String type) {
        // Matches "delivery" exactly and case-sensitively, so any other value, "Delivery"
        // included, yields the global term, and a null type throws a NullPointerException.
        if (type.equals("delivery")) {
            return getDeliveryTerm();
        } else {
            return getGlobalTerm();
        }
    }
}
