package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An amount of money in units of its currency (for example 100.0 USD).
 */
public class CurrencyAmount extends _CurrencyAmount {

    public static final JsonParser.DualCreator<CurrencyAmount> CREATOR = new JsonParser.DualCreator<CurrencyAmount>() {
        @Override
        public CurrencyAmount createFromParcel(Parcel source) {
            CurrencyAmount object = new CurrencyAmount();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public CurrencyAmount[] newArray(int size) {
            return new CurrencyAmount[size];
        }

        @Override
        public CurrencyAmount parse(JSONObject obj) throws JSONException {
            CurrencyAmount object = new CurrencyAmount();
            object.readFromJson(obj);
            return object;
        }
    };

}
