package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A badge a user can earn.
 */
public class Badge extends _Badge {

    public static final JsonParser.DualCreator<Badge> CREATOR = new JsonParser.DualCreator<Badge>() {
        @Override
        public Badge[] newArray(int size) {
            return new Badge[size];
        }

        @Override
        public Badge createFromParcel(Parcel source) {
            Badge badge = new Badge();
            badge.readFromParcel(source);
            return badge;
        }

        @Override
        public Badge parse(JSONObject json) throws JSONException {
            Badge badge = new Badge();
            badge.readFromJson(json);
            return badge;
        }
    };
}
