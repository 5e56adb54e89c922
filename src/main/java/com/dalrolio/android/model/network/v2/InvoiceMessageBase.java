package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link InvoiceMessage}: its fields, Parcel and JSON forms. Edit InvoiceMessage, not this file.
 */
public abstract class InvoiceMessageBase implements Parcelable {

    protected String mBusinessName;
    protected String mBusinessPhotoUrl;
    protected String mInvoiceUrl;
    protected int mAmount;

    protected InvoiceMessageBase() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusinessName);
        parcel.writeValue(mBusinessPhotoUrl);
        parcel.writeValue(mInvoiceUrl);
        parcel.writeInt(mAmount);
    }

    public void readFromParcel(Parcel source) {
        mBusinessName = (String) source.readValue(String.class.getClassLoader());
        mBusinessPhotoUrl = (String) source.readValue(String.class.getClassLoader());
        mInvoiceUrl = (String) source.readValue(String.class.getClassLoader());
        mAmount = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business_name")) {
            mBusinessName = json.optString("business_name");
        }
        if (!json.isNull("business_photo_url")) {
            mBusinessPhotoUrl = json.optString("business_photo_url");
        }
        if (!json.isNull("invoice_url")) {
            mInvoiceUrl = json.optString("invoice_url");
        }
        mAmount = json.optInt("amount");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusinessName != null) {
            json.put("business_name", mBusinessName);
        }
        if (mBusinessPhotoUrl != null) {
            json.put("business_photo_url", mBusinessPhotoUrl);
        }
        if (mInvoiceUrl != null) {
            json.put("invoice_url", mInvoiceUrl);
        }
        json.put("amount", mAmount);
        return json;
    }
}
