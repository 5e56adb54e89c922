/*
 * Supplies the CREATOR for the inherited payment info model, which builds instances from a Parcel
 * through createFromParcel or from JSON through parse. Each call returns a new object filled by
 * the inherited reader, and newArray only allocates an array of the requested size whose elements
 * are all null.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsPaymentInfo extends _RewardsPaymentInfo {

    public static final JsonParser.DualCreator<RewardsPaymentInfo> CREATOR = new JsonParser.DualCreator<RewardsPaymentInfo>() {

        @Override
        public RewardsPaymentInfo createFromParcel(Parcel source) {
            RewardsPaymentInfo object = new RewardsPaymentInfo();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public RewardsPaymentInfo parse(JSONObject source) throws JSONException {
            RewardsPaymentInfo object = new RewardsPaymentInfo();
            object.readFromJson(source);
            return object;
        }

        @Override
        public RewardsPaymentInfo[] newArray(int size) {
            return new RewardsPaymentInfo[size];
        }
    };

}
