/*
 * Model that adds two keyed maps, alternate addresses and alternate names, on top of the fields in
 * the _BusinessAttributes base. JSON is read in two passes: the base loader fills the ordinary
 * fields, then the creator parses each optional map object from the same JSONObject and swaps it
 * in. A Parcel carries the base fields first and then two Bundles in a fixed order, addresses
 * before names, so writeToParcel and loadFromParcel must change together. Both maps start empty
 * and are only ever replaced by new maps, so the getters never hand back null.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.AddressAttribute;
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
    public static final JsonParser.DualCreator<BusinessAttributes> CREATOR = new BusinessAttributesCreator();
    /**
     * Keyed by the member names of the alternate_addresses JSON object. When that member is
     * present it replaces this map outright rather than merging into it.
     */
    private Map<String, AddressAttribute> alternateAddresses = new HashMap<String, AddressAttribute>();
    private Map<String, BusinessAttribute> alternateNames = new HashMap<String, BusinessAttribute>();

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The order of these two writes is the order loadFromParcel reads them back, after the
        // base fields; swapping either side alone would put names into the address map.
        out.writeBundle(BundleUtils.mapToBundle(alternateAddresses));
        out.writeBundle(BundleUtils.mapToBundle(alternateNames));
    }

    @Override
    public void loadFromParcel(android.os.Parcel in) {
        super.loadFromParcel(in);
        // Each Bundle is read with the class loader of its value type so the stored objects can be
        // rebuilt. Entries are added to the existing, initially empty maps with putAll.
        Bundle bundle = in.readBundle(AddressAttribute.class.getClassLoader());
        alternateAddresses.putAll(BundleUtils.bundleToMap(bundle, AddressAttribute.class));
        bundle = in.readBundle(BusinessAttribute.class.getClassLoader());
        alternateNames.putAll(BundleUtils.bundleToMap(bundle, BusinessAttribute.class));
    }

    public boolean hasAlternateAddresses() {
        // Returns true for a map of at least one entry; for a freshly built object with no
        // alternate_addresses in its JSON, the size is 0 and this returns false.
        return alternateAddresses != null && alternateAddresses.size() > 0;
    }

    /**
     * Returns the live map, not a copy, so a caller's changes show up in this object and in the
     * next writeToParcel; the same holds for getAlternateNames.
     */
    public Map<String, AddressAttribute> getAlternateAddresses() {
        return alternateAddresses;
    }

    public Map<String, BusinessAttribute> getAlternateNames() {
        return alternateNames;
    }

    private static class BusinessAttributesCreator extends JsonParser.DualCreator<BusinessAttributes> {
        @Override
        public BusinessAttributes createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public BusinessAttributes[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public BusinessAttributes parse(JSONObject in) throws JSONException {
            return parseJson(in);
        }

        /**
         * Turns each member of the object into one map entry, parsing its value with the given
         * creator; for {"a":{...},"b":{...}} the result has keys a and b. If any value is not a
         * JSON object, getJSONObject throws and the whole parse fails.
         */
        private <E extends Parcelable> Map<String, E> parseMap(JSONObject in, JsonParser.DualCreator<E> creator) throws JSONException {
            Map<String, E> out = new HashMap<String, E>();
            Iterator<String> iterator = in.keys();
            while(iterator.hasNext()) {
                String key = iterator.next();
                out.put(key, creator.parse(in.getJSONObject(key)));
            }
            return out;
        }

        private void parseAlternateAddresses(JSONObject in, BusinessAttributes out) throws JSONException {
            // isNull is true both for a missing member and for an explicit JSON null, and either
            // case keeps the empty default map.
            if(!in.isNull("alternate_addresses")) {
                out.alternateAddresses = parseMap(in.getJSONObject("alternate_addresses"), AddressAttribute.CREATOR);
            }
        }

        private void parseAlternateNames(JSONObject in, BusinessAttributes out) throws JSONException {
            if(!in.isNull("alternate_names")) {
                out.alternateNames = parseMap(in.getJSONObject("alternate_names"), BusinessAttribute.CREATOR);
            }
        }

        public BusinessAttributes parseJson(JSONObject in) throws JSONException {
            BusinessAttributes out = new BusinessAttributes();
            ((_BusinessAttributes) out).loadFromJson(in);
            // The two map passes run after the base fields are loaded. A JSONException from either
            // pass propagates out, so no half-built instance is returned.
            parseAlternateAddresses(in, out);
            parseAlternateNames(in, out);
            return out;
        }

        public BusinessAttributes readFromParcel(android.os.Parcel in) {
            BusinessAttributes out = new BusinessAttributes();
            out.loadFromParcel(in);
            return out;
        }

        public BusinessAttributes[] createArray(int size) {
            return new BusinessAttributes[size];
        }
    }
}
