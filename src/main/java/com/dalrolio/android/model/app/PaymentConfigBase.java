package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PaymentConfig}: its fields, Parcel and JSON forms. Edit PaymentConfig, not this file.
 */
public abstract class PaymentConfigBase implements Parcelable {

    protected PaymentConfig.PaymentProcessor mPaymentProcessor;
    protected String mMBusinessAccountId;
    protected String mBusinessAccountId;

    protected PaymentConfigBase() {
        super();
    }

    protected PaymentConfigBase(PaymentConfig.PaymentProcessor paymentProcessor, String mBusinessAccountId) {
        this();
        mPaymentProcessor = paymentProcessor;
        mMBusinessAccountId = mBusinessAccountId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mPaymentProcessor);
        parcel.writeValue(mMBusinessAccountId);
        parcel.writeValue(mBusinessAccountId);
    }

    public void readFromParcel(Parcel source) {
        mPaymentProcessor = (PaymentConfig.PaymentProcessor) source.readSerializable();
        mMBusinessAccountId = (String) source.readValue(String.class.getClassLoader());
        mBusinessAccountId = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("payment_processor")) {
            mPaymentProcessor = PaymentConfig.PaymentProcessor.fromApiString(json.optString("payment_processor"));
        }
        if (!json.isNull("m_business_account_id")) {
            mMBusinessAccountId = json.optString("m_business_account_id");
        }
        if (!json.isNull("business_account_id")) {
            mBusinessAccountId = json.optString("business_account_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mPaymentProcessor != null) {
            json.put("payment_processor", mPaymentProcessor.apiString);
        }
        if (mMBusinessAccountId != null) {
            json.put("m_business_account_id", mMBusinessAccountId);
        }
        if (mBusinessAccountId != null) {
            json.put("business_account_id", mBusinessAccountId);
        }
        return json;
    }
}
