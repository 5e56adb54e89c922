package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where a rewards activity comes from.
 */
public class RewardsSource extends _RewardsSource {

    public static final JsonParser.DualCreator<RewardsSource> CREATOR = new JsonParser.DualCreator<RewardsSource>() {
        @Override
        public RewardsSource createFromParcel(Parcel source) {
            RewardsSource object = new RewardsSource();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public RewardsSource[] newArray(int size) {
            return new RewardsSource[size];
        }

        @Override
        public RewardsSource parse(JSONObject obj) throws JSONException {
            RewardsSource object = new RewardsSource();
            object.readFromJson(obj);
            return object;
        }
    };

}
