/*
 * Supplies a CREATOR that builds wait list call-to-action view info from JSON or from a parcel,
 * filling an empty instance through the superclass read methods.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitlistCtaViewInfo extends _WaitlistCtaViewInfo {
    public static final JsonParser.DualCreator<WaitlistCtaViewInfo> CREATOR = new JsonParser.DualCreator<WaitlistCtaViewInfo>() {
        @Override
        public WaitlistCtaViewInfo parse(JSONObject jsonObj) throws JSONException {
            WaitlistCtaViewInfo obj = new WaitlistCtaViewInfo();
            obj.readFromJson(jsonObj);
            return obj;
        }

        @Override
        public WaitlistCtaViewInfo createFromParcel(Parcel in) {
            WaitlistCtaViewInfo obj = new WaitlistCtaViewInfo();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public WaitlistCtaViewInfo[] newArray(int size) {
            // Every slot of the new array starts out null.
            return new WaitlistCtaViewInfo[size];
        }
    };
}
