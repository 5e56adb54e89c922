/*
 * Describes a platform search filter by its value and delivery address, with an optional search
 * location, and decides whether it is usable. Equality and hashing look only at value and delivery
 * address, so two filters that differ only in location count as the same in sets and as map keys.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.android.appdata.webrequests.SearchRequest;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

public class PlatformFilter extends _PlatformFilter {

    public PlatformFilter() {
    }

    public PlatformFilter(String type, String deliveryAddress) {
    	// The location slot is passed as null; type is the filter's value.
    	super(null, type, deliveryAddress);
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so two filters with null value and null address
     * match each other.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof PlatformFilter) {
            PlatformFilter other = (PlatformFilter) o;
            return TextUtils.equals(this.getValue(), other.getValue()) && TextUtils.equals(getDeliveryAddress(), other.getDeliveryAddress());
        } else return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, and Objects.hash accepts nulls.
        return Objects.hash(getValue(), getDeliveryAddress());
    }

    public void setLocation(SearchLocation location) {
        this.location = location;
    }

    /**
     * Overwrites any location set earlier with one derived from the request.
     */
    public void setLocationFromRequest(SearchRequest request) {
        this.location = SearchLocation.fromRequest(request);
    }

    /**
     * The two special values need no address. For example, "pickup" with a null address is valid,
     * while a value of "delivery" with an empty address is not. Any other value needs both fields
     * non-empty.
     */
    public boolean isValid() {
        if (TextUtils.equals(getValue(), "pickup")) {
            return true;
        } else if (TextUtils.equals(getValue(), "delivery_current_location")) {
            return true;
        } else {
            return !(StringUtils.isEmpty(getValue()) || StringUtils.isEmpty(getDeliveryAddress()));
        }
    }

    public static final JsonParser.DualCreator<PlatformFilter> CREATOR = new JsonParser.DualCreator<PlatformFilter>() {

        @Override
        public PlatformFilter createFromParcel(Parcel in) {
            PlatformFilter data = new PlatformFilter();
            data.readFromParcel(in);
            return data;
        }

        @Override
        public PlatformFilter parse(JSONObject jsonObject) throws JSONException {
            PlatformFilter data = new PlatformFilter();
            data.parseFromJson(jsonObject);
            return data;
        }

        @Override
        public PlatformFilter[] newArray(int size) {
            return new PlatformFilter[size];
        }
    };

}
