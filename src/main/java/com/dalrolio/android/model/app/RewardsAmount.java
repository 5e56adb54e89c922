package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An amount of a rewards activity, in cents of its currency.
 */
public class RewardsAmount extends _RewardsAmount {

    public static final JsonParser.DualCreator<RewardsAmount> CREATOR = new JsonParser.DualCreator<RewardsAmount>() {
        @Override
        public RewardsAmount createFromParcel(Parcel source) {
            RewardsAmount object = new RewardsAmount();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public RewardsAmount[] newArray(int size) {
            return new RewardsAmount[size];
        }

        @Override
        public RewardsAmount parse(JSONObject obj) throws JSONException {
            RewardsAmount object = new RewardsAmount();
            object.readFromJson(obj);
            return object;
        }
    };

}
