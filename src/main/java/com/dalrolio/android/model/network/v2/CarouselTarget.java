package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where a carousel leads.
 */
public class CarouselTarget extends _CarouselTarget {

    public static final JsonParser.DualCreator<CarouselTarget> CREATOR = new JsonParser.DualCreator<CarouselTarget>() {
        @Override
        public CarouselTarget createFromParcel(Parcel source) {
            CarouselTarget object = new CarouselTarget();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public CarouselTarget[] newArray(int size) {
            return new CarouselTarget[size];
        }

        @Override
        public CarouselTarget parse(JSONObject obj) throws JSONException {
            CarouselTarget object = new CarouselTarget();
            object.readFromJson(obj);
            return object;
        }
    };

}
