/*
 * Continue-last-order data from its base class, given a CREATOR and an expiry check. JSON without
 * a "clo_url" key yields null instead of an object, while the Parcel route always builds one.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ContinueLastOrderInfo extends _ContinueLastOrderInfo {
    public static final JsonParser.DualCreator<ContinueLastOrderInfo> CREATOR = new JsonParser.DualCreator<ContinueLastOrderInfo>() {
        @Override
        public ContinueLastOrderInfo createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        @Override
        public ContinueLastOrderInfo[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public ContinueLastOrderInfo parse(JSONObject jsonObject) throws JSONException {
            return fromJson(jsonObject);
        }

        public ContinueLastOrderInfo[] createArray(int size) {
            return new ContinueLastOrderInfo[size];
        }

        public ContinueLastOrderInfo fromParcel(Parcel in) {
            ContinueLastOrderInfo continueLastOrderInfo = new ContinueLastOrderInfo();
            continueLastOrderInfo.readFromParcel(in);
            return continueLastOrderInfo;
        }

        public ContinueLastOrderInfo fromJson(JSONObject jsonObject) throws JSONException {
            // parse goes through here too, so callers of either must expect null when the key is
            // missing; only the key's presence is checked, not its value.
            if (!jsonObject.has("clo_url")) {
                return null;
            }
            ContinueLastOrderInfo continueLastOrderInfo = new ContinueLastOrderInfo();
            continueLastOrderInfo.readFromJson(jsonObject);
            return continueLastOrderInfo;
        }
    };

    public boolean isExpired() {
        // Only a time strictly after the expiration date counts as expired, so a time exactly
        // equal to it does not; a null expiration date makes Date.after throw
        // NullPointerException.
        return Calendar.getInstance().getTime().after(getExpirationDate());
    }
}
