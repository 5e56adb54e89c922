package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CartLineItem}: its fields, Parcel and JSON forms. Edit CartLineItem, not this file.
 */
public abstract class CartLineItemBase implements Parcelable {

    protected Price mPrice;
    protected String mLabel;
    protected CartLineItem.Type mType;
    protected String mDescription;

    protected CartLineItemBase() {
        super();
    }

    protected CartLineItemBase(Price price, String label, CartLineItem.Type type) {
        this();
        mPrice = price;
        mLabel = label;
        mType = type;
    }

    public Price getPrice() {
        return mPrice;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getDescription() {
        return mDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mPrice);
        parcel.writeValue(mLabel);
        parcel.writeSerializable(mType);
        parcel.writeValue(mDescription);
    }

    public void readFromParcel(Parcel source) {
        mPrice = (Price) source.readValue(Price.class.getClassLoader());
        mLabel = (String) source.readValue(String.class.getClassLoader());
        mType = (CartLineItem.Type) source.readSerializable();
        mDescription = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("label")) {
            mLabel = json.optString("label");
        }
        if (!json.isNull("type")) {
            mType = CartLineItem.Type.fromApiString(json.optString("type"));
        }
        if (!json.isNull("description")) {
            mDescription = json.optString("description");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mLabel != null) {
            json.put("label", mLabel);
        }
        if (mType != null) {
            json.put("type", mType.apiString);
        }
        if (mDescription != null) {
            json.put("description", mDescription);
        }
        return json;
    }
}
