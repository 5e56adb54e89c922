package com.dalrolio.android.datastore;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the order history screen holds: the user's past food orders once loaded (null before).
 */
public class FoodOrderHistoryDataStore implements Parcelable, BundleSaveable {

    public static final Parcelable.Creator<FoodOrderHistoryDataStore> CREATOR = new Parcelable.Creator<FoodOrderHistoryDataStore>() {
        @Override
        public FoodOrderHistoryDataStore createFromParcel(Parcel in) {
            return new FoodOrderHistoryDataStore(in.createTypedArrayList(Order.CREATOR));
        }

        @Override
        public FoodOrderHistoryDataStore[] newArray(int size) {
            return new FoodOrderHistoryDataStore[size];
        }
    };

    public List<Order> orders;

    public FoodOrderHistoryDataStore(List<Order> orders) {
        this.orders = orders;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(orders);
    }

    /** Under the key the order history reads back when it is recreated. */
    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("FoodOrderHistoryDataStore", this);
    }

    /** A past order: its id, its business and its status. */
    public static class Order implements Parcelable {

        public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
            @Override
            public Order createFromParcel(Parcel in) {
                return new Order(in.readString(), in.readString(), in.readString());
            }

            @Override
            public Order[] newArray(int size) {
                return new Order[size];
            }
        };

        public final String id;
        public final String businessName;
        public final String status;

        public Order(String id, String businessName, String status) {
            this.id = id;
            this.businessName = businessName;
            this.status = status;
        }

        /** From the API's order: its "id", its "business" (name) and its "status". */
        public static Order fromJson(JSONObject order) {
            JSONObject business = order.optJSONObject("business");
            return new Order(order.optString("id", null), business == null ? null : business.optString("name", null),
                    order.optString("status", null));
        }

        /** The API's list of orders. */
        public static List<Order> listFromJson(JSONArray orders) {
            List<Order> list = new ArrayList<>();
            for (int i = 0; orders != null && i < orders.length(); i++) {
                list.add(fromJson(orders.optJSONObject(i)));
            }
            return list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(id);
            parcel.writeString(businessName);
            parcel.writeString(status);
        }
    }
}
