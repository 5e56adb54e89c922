/*
 * Model object restored from an Android Parcel or parsed from JSON through its CREATOR; in both
 * cases an empty instance is created first and then filled by an inherited reader method.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsCashbackBalanceSummary extends _RewardsCashbackBalanceSummary {

    public static final JsonParser.DualCreator<RewardsCashbackBalanceSummary> CREATOR = new JsonParser.DualCreator<RewardsCashbackBalanceSummary>() {

        @Override
        public RewardsCashbackBalanceSummary[] newArray(int size) {
            // The array comes back with every element null, ready for the caller to fill.
            return new RewardsCashbackBalanceSummary[size];
        }

        @Override
        public RewardsCashbackBalanceSummary createFromParcel(Parcel parcel) {
            RewardsCashbackBalanceSummary object = new RewardsCashbackBalanceSummary();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public RewardsCashbackBalanceSummary parse(JSONObject json) throws JSONException {
            // Parsing builds a new summary each time and throws JSONException instead of returning
            // partial data.
            RewardsCashbackBalanceSummary object = new RewardsCashbackBalanceSummary();
            object.readFromJson(json);
            return object;
        }
    };
}
