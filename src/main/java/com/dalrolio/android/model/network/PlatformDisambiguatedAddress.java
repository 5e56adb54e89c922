/*
 * Wraps an address result parsed from JSON or read from a Parcel, and provides one shared empty
 * instance that callers compare against by identity. Equality uses the formatted address when the
 * other object has one, and otherwise falls back to the address id.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDisambiguatedAddress extends DisambiguatedAddressBase {
    public static final JsonParser.DualCreator<PlatformDisambiguatedAddress> CREATOR = new JsonParser.DualCreator<PlatformDisambiguatedAddress>() {
        @Override
        public PlatformDisambiguatedAddress parse(JSONObject in) throws JSONException {
            PlatformDisambiguatedAddress platformDisambiguatedAddress = new PlatformDisambiguatedAddress();
            platformDisambiguatedAddress.readFromJson(in);
            return platformDisambiguatedAddress;
        }

        @Override
        public PlatformDisambiguatedAddress createFromParcel(Parcel in) {
            PlatformDisambiguatedAddress platformDisambiguatedAddress = new PlatformDisambiguatedAddress();
            platformDisambiguatedAddress.readFromParcel(in);
            return platformDisambiguatedAddress;
        }

        @Override
        public PlatformDisambiguatedAddress[] newArray(int size) {
            return new PlatformDisambiguatedAddress[size];
        }
    };

    /**
     * The same singleton on every call, held by the nested enum.
     */
    public static PlatformDisambiguatedAddress getEmpty() {
        return EmptyPlatformDisambiguatedAddressHolder.instance();
    }

    /**
     * Identity check with the singleton, so a separately created address with no fields does not
     * count as empty.
     */
    public final boolean isEmptyAddress() {
        return this == EmptyPlatformDisambiguatedAddressHolder.instance();
    }

    @Override
    public final AddressLocation getLocation() {
        return super.getLocation();
    }

    @Override
    public final String getFormattedAddress() {
        return super.getFormattedAddress();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PlatformDisambiguatedAddress)) {
            return false;
        }
        PlatformDisambiguatedAddress disambiguatedAddress = (PlatformDisambiguatedAddress) o;
        String formattedAddress = disambiguatedAddress.getFormattedAddress();
        if (formattedAddress != null) {
            return formattedAddress.equals(this.formattedAddress);
        }
        formattedAddress = disambiguatedAddress.getAddressId();
        if (formattedAddress != null) {
            return formattedAddress.equals(this.addressId);
        }
        return false;
    }

    /**
     * The enum holds the singleton, which is created when the enum class is initialized.
     */
    public enum EmptyPlatformDisambiguatedAddressHolder {
        INSTANCE;

        static final PlatformDisambiguatedAddress EMPTY = new PlatformDisambiguatedAddress();

        public static PlatformDisambiguatedAddress instance() {
            return EMPTY;
        }
    }
}
