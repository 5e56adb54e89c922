/*
 * Holds a business's attributes plus two keyed maps, alternate addresses and alternate names, that
 * this class parses and parcels itself. From JSON, the superclass fields are read first. Each map
 * is then filled from an optional object whose keys become map keys and whose values the matching
 * CREATOR parses. In a Parcel, both maps follow the superclass data as Bundles, written and read
 * in the same order: addresses, then names.
 */
package com.dalrolio.android.serializable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.ui.util.BundleUtils;
import com.dalrolio.parcelgen.JsonParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessAttributes extends _BusinessAttributes {

    public static final JsonParser.DualCreator<BusinessAttributes> CREATOR = new JsonParser.DualCreator<BusinessAttributes>() {
        @Override
        public BusinessAttributes parse(JSONObject in) throws JSONException {
            BusinessAttributes out = new BusinessAttributes();
            out.readFromJson(in);

            parseAlternateAddresses(in, out);
            parseAlternateNames(in, out);
            return out;
        }

        @Override
        public BusinessAttributes createFromParcel(Parcel in) {
            BusinessAttributes out = new BusinessAttributes();
            out.readFromParcel(in);

            return out;
        }

        @Override
        public BusinessAttributes[] newArray(int size) {
            return new BusinessAttributes[size];
        }

        // Walks every key of the object and parses its value as a JSON object; a value that is not
        // an object throws JSONException. For {"a":{...},"b":{...}} the result has keys a and b.
        private <E extends Parcelable> Map<String, E> parseMap(JSONObject in, JsonParser.DualCreator<E> creator) throws JSONException {
            Map<String, E> map = new HashMap<String, E>();
            Iterator<String> keys = in.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, creator.parse(in.getJSONObject(key)));
            }
            return map;
        }

        private void parseAlternateAddresses(JSONObject in, BusinessAttributes out) throws JSONException {
            // A missing or null key leaves the field's initial empty map in place rather than
            // failing.
            if (!in.isNull("alternate_addresses")) {
                JSONObject json = in.getJSONObject("alternate_addresses");
                out.alternateAddresses = parseMap(json, AddressAttribute.CREATOR);
            }
        }

        private void parseAlternateNames(JSONObject in, BusinessAttributes out) throws JSONException {
            if (!in.isNull("alternate_names")) {
                JSONObject json = in.getJSONObject("alternate_names");
                out.alternateNames = parseMap(json, BusinessAttribute.CREATOR);
            }
        }
    };

    /**
     * Set to empty maps so that readers and the putAll in readFromParcel have a map even when the
     * JSON lacks the key.
     */
    private Map<String, AddressAttribute> alternateAddresses = new HashMap<String, AddressAttribute>();
    private Map<String, BusinessAttribute> alternateNames = new HashMap<String, BusinessAttribute>();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeBundle(BundleUtils.toBundle(alternateAddresses));
        dest.writeBundle(BundleUtils.toBundle(alternateNames));
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        // Each Bundle is read with its value type's class loader so its entries can be
        // unparcelled. The read order must match writeToParcel.
        Bundle alternateAddresses = parcel.readBundle(AddressAttribute.class.getClassLoader());
        // putAll adds to the existing map rather than replacing it.
        this.alternateAddresses.putAll(BundleUtils.fromBundle(alternateAddresses, AddressAttribute.class));
        Bundle alternateNames = parcel.readBundle(BusinessAttribute.class.getClassLoader());
        this.alternateNames.putAll(BundleUtils.fromBundle(alternateNames, BusinessAttribute.class));
    }

    public boolean hasAlternateAddresses() {
        return alternateAddresses != null && alternateAddresses.size() > 0;
    }

    /**
     * @return the alternateAddresses
     */
    public Map<String, AddressAttribute> getAlternateAddresses() {
        return alternateAddresses;
    }

    /**
     * @return the alternateNames
     */
    public Map<String, BusinessAttribute> getAlternateNames() {
        return alternateNames;
    }
}
