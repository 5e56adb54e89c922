package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CartLineItem}: its fields, Parcel and JSON forms. Edit CartLineItem, not this file.
 */
public abstract class CartLineItemBase implements Parcelable {

    protected CartPrice mPricing;
    protected String mDescription;
    protected CartLineItem.Type mLineType;
    protected String mLabel;

    protected CartLineItemBase() {
        super();
    }

    public CartPrice getPricing() {
        return mPricing;
    }

    public String getDescription() {
        return mDescription;
    }

    public CartLineItem.Type getLineType() {
        return mLineType;
    }

    public String getLabel() {
        return mLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mPricing);
        parcel.writeValue(mDescription);
        parcel.writeSerializable(mLineType);
        parcel.writeValue(mLabel);
    }

    public void readFromParcel(Parcel source) {
        mPricing = (CartPrice) source.readValue(CartPrice.class.getClassLoader());
        mDescription = (String) source.readValue(String.class.getClassLoader());
        mLineType = (CartLineItem.Type) source.readSerializable();
        mLabel = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("description")) {
            mDescription = json.optString("description");
        }
        if (!json.isNull("line_type")) {
            mLineType = CartLineItem.Type.fromApiString(json.optString("line_type"));
        }
        if (!json.isNull("label")) {
            mLabel = json.optString("label");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mDescription != null) {
            json.put("description", mDescription);
        }
        if (mLineType != null) {
            json.put("line_type", mLineType.apiString);
        }
        if (mLabel != null) {
            json.put("label", mLabel);
        }
        return json;
    }
}
