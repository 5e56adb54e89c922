/*
 * Extends the base order status with a courier location and keeps that extra field in step with
 * the base on every path: equality and hashing, parcel writing and reading, and JSON parsing. Each
 * override calls the base first and then handles the location, so the base fields come before the
 * location in a parcel. The CREATOR builds from JSON or from a parcel through the private empty
 * constructor.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.dalrolio.android.hashing.HashCodeCombiner;
import com.dalrolio.android.serializable.JsonParcelCreator;
import com.dalrolio.android.model.network.PlatformOrderStatusAction;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The App Layer OrderStatus model object.
 */
public class OrderStatus extends OrderStatusBase {

    public static enum Brand {
        GRUBHUB("grubhub");
        
        public String apiString;
        
        Brand(String value) {
            apiString = value;
        }
        
        public static Brand fromApiString(String value) {
            for (Brand option : values()) {
                if (option.apiString.equals(value)) {
                    return option;
                }
            }
            return null;
        }
    }
    
    public static final JsonParcelCreator<OrderStatus> CREATOR = new JsonParcelCreator<OrderStatus>() {
        @Override
        public OrderStatus parse(JSONObject object) throws JSONException {
            OrderStatus status = new OrderStatus();
            status.readFromJson(object);
            return status;
        }

        @Override
        public OrderStatus createFromParcel(Parcel in) {
            OrderStatus status = new OrderStatus();
            status.readFromParcel(in);
            return status;
        }

        @Override
        public OrderStatus[] newArray(int size) {
            return new OrderStatus[size];
        }
    };
    
    /**
     * Null when the JSON had no location or the constructor was given null.
     */
    protected LatLng location;
    
    public OrderStatus(Brand brand, LatLng courierLocation,
            List<PlatformOrderStatusAction> actions,
            String firstName, String lastName,
            String phoneNumber, String defaultImageUrl,
            String largeImageUrl, String lookupReference,
            boolean isPromptContactForService) {
        super(brand, actions, firstName, lastName, phoneNumber,
                defaultImageUrl, largeImageUrl, lookupReference, isPromptContactForService);
        this.location = courierLocation;
    }
    
    private OrderStatus() {
        // For the private JsonDualCreator<OrderStatus>
    }
    
    @Override
    public boolean equals(Object other) {
        // Base fields are compared first; only equal bases go on to the location check.
        if (!super.equals(other)) {
            return false;
        }
        LatLng otherLocation = ((OrderStatus) other).location;
        // The location is optional in the JSON, so it may be null
        return otherLocation == null ? location == null : otherLocation.equals(location);
    }
    
    @Override
    public int hashCode() {
        // Mixes the location into the base hash, so two statuses that equals treats as equal get
        // the same hash.
        return new HashCodeCombiner().append(super.hashCode()).append(this.location).result;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Appended after the base fields. readFromParcel must read it back at the same point, or
        // the reads would be out of step with what was written.
        dest.writeParcelable(this.location, 0);
    }
    
    @Override
    public final void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // LatLng's class loader is passed so the parcelable can be rebuilt. A null written by
        // writeParcelable reads back as null.
        this.location = in.readParcelable(LatLng.class.getClassLoader());
    }

    @Override
    public final void readFromJson(JSONObject in) throws JSONException {
        super.readFromJson(in);
        // parse location
        if (!in.isNull("location")) {
            // Expects "latitude,longitude". For example, "40.75,-73.99" splits into two parts and
            // becomes LatLng(40.75, -73.99).
            String[] location = in.getString("location").split(",");
            this.location = new LatLng(Double.parseDouble(location[0]), Double.parseDouble(location[1]));
        }
    }

    public final LatLng getLocation() {
        return this.location;
    }
}
