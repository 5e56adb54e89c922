/*
 * Lets the inherited transaction info model be created from a Parcel or from a JSONObject through
 * its CREATOR. The JSON path passes any JSONException from readFromJson on to the caller, while
 * the Parcel path declares none. Both start from an empty instance made with the default
 * constructor.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsTransactionInfo extends _RewardsTransactionInfo {

    public static final JsonParser.DualCreator<RewardsTransactionInfo> CREATOR = new JsonParser.DualCreator<RewardsTransactionInfo>() {

        @Override
        public RewardsTransactionInfo createFromParcel(Parcel source) {
            RewardsTransactionInfo object = new RewardsTransactionInfo();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public RewardsTransactionInfo parse(JSONObject source) throws JSONException {
            RewardsTransactionInfo object = new RewardsTransactionInfo();
            object.readFromJson(source);
            return object;
        }

        @Override
        public RewardsTransactionInfo[] newArray(int size) {
            return new RewardsTransactionInfo[size];
        }
    };

}
