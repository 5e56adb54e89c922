/*
 * A data model built from JSON or from a Parcel through CREATOR. JSON without the "clo_url" key
 * makes parse return null, so callers of parse must handle null. isExpired compares the current
 * time with the expiration date held by the base class.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Continue last order data model
 */

public class ContinueLastOrderInfo extends _ContinueLastOrderInfo {
    // Creates instances from a Parcel or from JSON; JSON without "clo_url" yields null
    public static final JsonParser.DualCreator<ContinueLastOrderInfo> CREATOR = new JsonParser.DualCreator<ContinueLastOrderInfo>() {
        @Override
        public ContinueLastOrderInfo parse(JSONObject json) throws JSONException {
            // has() is also true when the key maps to JSON null, so such input still produces an
            // instance.
            if (!json.has("clo_url")) {
                return null;
            } else {
                ContinueLastOrderInfo info = new ContinueLastOrderInfo();
                info.readFromJson(json);
                return info;
            }
        }

        @Override
        public ContinueLastOrderInfo[] newArray(int size) {
            return new ContinueLastOrderInfo[size];
        }

        @Override
        public ContinueLastOrderInfo createFromParcel(Parcel source) {
            ContinueLastOrderInfo info = new ContinueLastOrderInfo();
            info.readFromParcel(source);
            return info;
        }
    };


    public boolean isExpired() {
        // after() is strict: at the exact expiration instant the result is still false, and it
        // turns true only one millisecond later.
        return Calendar.getInstance().getTime().after(getExpirationDate());
    }

}
