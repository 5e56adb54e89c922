/*
 * Builds PlaceInLineCell instances for Android parceling and JSON parsing, while the inherited
 * readFromParcel and parseFromJson fill the fields.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceInLineCell extends _PlaceInLineCell {

    /**
     * Each factory starts from a fresh no-argument instance and fills it in place, so the class
     * relies on its implicit default constructor staying available.
     */
    public static final JsonParser.DualCreator<PlaceInLineCell> CREATOR = new JsonParser.DualCreator<PlaceInLineCell>() {
        @Override
        public PlaceInLineCell createFromParcel(Parcel input) {
            PlaceInLineCell data = new PlaceInLineCell();
            data.readFromParcel(input);
            return data;
        }

        @Override
        public PlaceInLineCell parse(JSONObject input) throws JSONException {
            PlaceInLineCell data = new PlaceInLineCell();
            data.parseFromJson(input);
            return data;
        }

        @Override
        public PlaceInLineCell[] newArray(int size) {
            return new PlaceInLineCell[size];
        }
    };
}
