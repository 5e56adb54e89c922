package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link OrderStatusViewModel}: its fields, Parcel and JSON forms. Edit OrderStatusViewModel, not this file.
 */
public abstract class _OrderStatusViewModel implements Parcelable {

    protected OrderStatus mStatus;
    protected String mOrderId;
    protected String mMessage;
    protected boolean mIsPending;

    protected _OrderStatusViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mStatus, 0);
        parcel.writeValue(mOrderId);
        parcel.writeValue(mMessage);
        parcel.writeInt(mIsPending ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mStatus = source.readParcelable(OrderStatus.class.getClassLoader());
        mOrderId = (String) source.readValue(String.class.getClassLoader());
        mMessage = (String) source.readValue(String.class.getClassLoader());
        mIsPending = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("status")) {
            mStatus = OrderStatus.CREATOR.parse(json.getJSONObject("status"));
        }
        if (!json.isNull("order_id")) {
            mOrderId = json.optString("order_id");
        }
        if (!json.isNull("message")) {
            mMessage = json.optString("message");
        }
        mIsPending = json.optBoolean("is_pending");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mStatus != null) {
            json.put("status", mStatus.writeJSON());
        }
        if (mOrderId != null) {
            json.put("order_id", mOrderId);
        }
        if (mMessage != null) {
            json.put("message", mMessage);
        }
        json.put("is_pending", mIsPending);
        return json;
    }
}
