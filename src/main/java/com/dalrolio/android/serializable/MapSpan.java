package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A map region the API names: its center and its extent in degrees of latitude and longitude.
 */
public class MapSpan extends _MapSpan {

    public static final JsonParser.DualCreator<MapSpan> CREATOR = new JsonParser.DualCreator<MapSpan>() {
        @Override
        public MapSpan[] newArray(int size) {
            return new MapSpan[size];
        }

        @Override
        public MapSpan createFromParcel(Parcel source) {
            MapSpan object = new MapSpan();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public MapSpan parse(JSONObject json) throws JSONException {
            MapSpan object = new MapSpan();
            object.readFromJson(json);
            return object;
        }
    };
}
