package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A popular dish of a business.
 */
public class PopularDish extends _PopularDish {

    public static final JsonParser.DualCreator<PopularDish> CREATOR = new JsonParser.DualCreator<PopularDish>() {
        @Override
        public PopularDish createFromParcel(Parcel source) {
            PopularDish object = new PopularDish();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public PopularDish[] newArray(int size) {
            return new PopularDish[size];
        }

        @Override
        public PopularDish parse(JSONObject obj) throws JSONException {
            PopularDish object = new PopularDish();
            object.readFromJson(obj);
            return object;
        }
    };

}
