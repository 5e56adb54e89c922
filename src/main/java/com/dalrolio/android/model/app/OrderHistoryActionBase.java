package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link OrderHistoryAction}: its fields, Parcel and JSON forms. Edit OrderHistoryAction, not this file.
 */
public abstract class OrderHistoryActionBase implements Parcelable {

    protected OrderHistoryAction.ButtonStyle mStyle;
    protected OrderHistoryActionData mActionData;
    protected String mText;
    protected String mOrderReference;
    protected OrderHistoryAction.Type mType;

    protected OrderHistoryActionBase() {
        super();
    }

    protected OrderHistoryActionBase(OrderHistoryAction.ButtonStyle style, OrderHistoryActionData actionData, String text, String orderReference, OrderHistoryAction.Type type) {
        this();
        mStyle = style;
        mActionData = actionData;
        mText = text;
        mOrderReference = orderReference;
        mType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mStyle);
        parcel.writeValue(mActionData);
        parcel.writeValue(mText);
        parcel.writeValue(mOrderReference);
        parcel.writeSerializable(mType);
    }

    public void readFromParcel(Parcel source) {
        mStyle = (OrderHistoryAction.ButtonStyle) source.readSerializable();
        mActionData = (OrderHistoryActionData) source.readValue(OrderHistoryActionData.class.getClassLoader());
        mText = (String) source.readValue(String.class.getClassLoader());
        mOrderReference = (String) source.readValue(String.class.getClassLoader());
        mType = (OrderHistoryAction.Type) source.readSerializable();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("style")) {
            mStyle = OrderHistoryAction.ButtonStyle.fromApiString(json.optString("style"));
        }
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("order_reference")) {
            mOrderReference = json.optString("order_reference");
        }
        if (!json.isNull("type")) {
            mType = OrderHistoryAction.Type.fromApiString(json.optString("type"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mStyle != null) {
            json.put("style", mStyle.apiString);
        }
        if (mText != null) {
            json.put("text", mText);
        }
        if (mOrderReference != null) {
            json.put("order_reference", mOrderReference);
        }
        if (mType != null) {
            json.put("type", mType.apiString);
        }
        return json;
    }
}
