package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a rewards activity goes to.
 */
public class RewardsTarget extends _RewardsTarget {

    public static final JsonParser.DualCreator<RewardsTarget> CREATOR = new JsonParser.DualCreator<RewardsTarget>() {
        @Override
        public RewardsTarget createFromParcel(Parcel source) {
            RewardsTarget object = new RewardsTarget();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public RewardsTarget[] newArray(int size) {
            return new RewardsTarget[size];
        }

        @Override
        public RewardsTarget parse(JSONObject obj) throws JSONException {
            RewardsTarget object = new RewardsTarget();
            object.readFromJson(obj);
            return object;
        }
    };

}
