/*
 * Address option read from JSON or a Parcel. Its equality and hash depend only on the address
 * text, so duplicate options compare equal in collections.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDisambiguatedAddress extends _PlatformDisambiguatedAddress {

    @Override
    public boolean equals(Object other) {
        // A null address string only equals a null address text.
        if (!(other instanceof PlatformDisambiguatedAddress)) {
            return false;
        }
        // This side compares its addressText field, while the other side's value comes from
        // getAddressString.
        String otherAddress = ((PlatformDisambiguatedAddress) other).getAddressString();
        return addressText == null ? otherAddress == null : addressText.equals(otherAddress);
    }

    @Override
    public int hashCode() {
        // Uses the same text as equals, and a null text hashes to 0, so equal addresses share a
        // hash.
        return addressText == null ? 0 : addressText.hashCode();
    }

    /**
     * Builds an empty instance and then fills it through the inherited readFromParcel or
     * readFromJson. createFromParcel and parse delegate to the two overloads.
     */
    public static final JsonParser.DualCreator<PlatformDisambiguatedAddress> CREATOR = new JsonParser.DualCreator<PlatformDisambiguatedAddress>() {
        public PlatformDisambiguatedAddress[] createArray(int size) {
            return new PlatformDisambiguatedAddress[size];
        }

        public PlatformDisambiguatedAddress createPlatformDisambiguatedAddress(Parcel in) {
            PlatformDisambiguatedAddress obj = new PlatformDisambiguatedAddress();
            obj.readFromParcel(in);
            return obj;
        }

        public PlatformDisambiguatedAddress createFromParcel(Parcel source) {
            return createPlatformDisambiguatedAddress(source);
        }

        public PlatformDisambiguatedAddress[] newArray(int size) {
            return createArray(size);
        }

        public PlatformDisambiguatedAddress createPlatformDisambiguatedAddress(JSONObject json) throws JSONException {
            PlatformDisambiguatedAddress obj = new PlatformDisambiguatedAddress();
            obj.readFromJson(json);
            return obj;
        }

        public PlatformDisambiguatedAddress parse(JSONObject json) throws JSONException {
            return createPlatformDisambiguatedAddress(json);
        }
    };
}
