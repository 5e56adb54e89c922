package com.dalrolio.android.model.ordering.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A placed order as the order details screen shows it: its business and its status.
 */
public class OrderDetails implements Parcelable {

    public static final Parcelable.Creator<OrderDetails> CREATOR = new Parcelable.Creator<OrderDetails>() {
        @Override
        public OrderDetails createFromParcel(Parcel in) {
            return new OrderDetails(in.readString(), in.readString(), in.readString());
        }

        @Override
        public OrderDetails[] newArray(int size) {
            return new OrderDetails[size];
        }
    };

    public final String businessId;
    public final String businessName;
    public final String status;

    public OrderDetails(String businessId, String businessName, String status) {
        this.businessId = businessId;
        this.businessName = businessName;
        this.status = status;
    }

    /** From the API's order: its "business" (id, name) and its "status". */
    public static OrderDetails fromJson(JSONObject order) {
        JSONObject business = order.optJSONObject("business");
        return new OrderDetails(business == null ? null : business.optString("id", null),
                business == null ? null : business.optString("name", null), order.optString("status", null));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(businessId);
        parcel.writeString(businessName);
        parcel.writeString(status);
    }
}
