package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One place in a business's list of regulars.
 */
public class Ranking extends _Ranking {

    public static final JsonParser.DualCreator<Ranking> CREATOR = new JsonParser.DualCreator<Ranking>() {
        @Override
        public Ranking[] newArray(int size) {
            return new Ranking[size];
        }

        @Override
        public Ranking createFromParcel(Parcel source) {
            Ranking object = new Ranking();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public Ranking parse(JSONObject json) throws JSONException {
            Ranking object = new Ranking();
            object.readFromJson(json);
            return object;
        }
    };
}
