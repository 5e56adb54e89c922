/*
 * Gives the inherited rewards cashback model a CREATOR that rebuilds instances from an Android
 * Parcel or from a JSONObject. Both paths create an empty object with the implicit no-argument
 * constructor and then fill it with the inherited readFromParcel or readFromJson, so those readers
 * decide what each field holds.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsCashbackStatus extends _RewardsCashbackStatus {

    public static final JsonParser.DualCreator<RewardsCashbackStatus> CREATOR = new JsonParser.DualCreator<RewardsCashbackStatus>() {

        @Override
        public RewardsCashbackStatus createFromParcel(Parcel source) {
            RewardsCashbackStatus object = new RewardsCashbackStatus();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public RewardsCashbackStatus parse(JSONObject source) throws JSONException {
            RewardsCashbackStatus object = new RewardsCashbackStatus();
            object.readFromJson(source);
            return object;
        }

        @Override
        public RewardsCashbackStatus[] newArray(int size) {
            return new RewardsCashbackStatus[size];
        }
    };

}
