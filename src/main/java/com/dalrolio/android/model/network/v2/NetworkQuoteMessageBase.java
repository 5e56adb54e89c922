package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link QuoteMessage}: its fields, Parcel and JSON forms. Edit QuoteMessage, not this file.
 */
public abstract class NetworkQuoteMessageBase implements Parcelable {

    protected String mQuoteText;
    protected int mFixedPriceInCentsLowRange;
    protected int mFixedPriceInCentsHighRange;
    protected int mFixedPriceInCentsInputValue;

    protected NetworkQuoteMessageBase() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mQuoteText);
        parcel.writeInt(mFixedPriceInCentsLowRange);
        parcel.writeInt(mFixedPriceInCentsHighRange);
        parcel.writeInt(mFixedPriceInCentsInputValue);
    }

    public void readFromParcel(Parcel source) {
        mQuoteText = (String) source.readValue(String.class.getClassLoader());
        mFixedPriceInCentsLowRange = source.readInt();
        mFixedPriceInCentsHighRange = source.readInt();
        mFixedPriceInCentsInputValue = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("quote_text")) {
            mQuoteText = json.optString("quote_text");
        }
        mFixedPriceInCentsLowRange = json.optInt("fixed_price_in_cents_low_range");
        mFixedPriceInCentsHighRange = json.optInt("fixed_price_in_cents_high_range");
        mFixedPriceInCentsInputValue = json.optInt("fixed_price_in_cents_input_value");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mQuoteText != null) {
            json.put("quote_text", mQuoteText);
        }
        json.put("fixed_price_in_cents_low_range", mFixedPriceInCentsLowRange);
        json.put("fixed_price_in_cents_high_range", mFixedPriceInCentsHighRange);
        json.put("fixed_price_in_cents_input_value", mFixedPriceInCentsInputValue);
        return json;
    }
}
