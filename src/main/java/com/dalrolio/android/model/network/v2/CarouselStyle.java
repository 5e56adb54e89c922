package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The style a carousel is drawn in.
 */
public class CarouselStyle extends _CarouselStyle {

    public static final JsonParser.DualCreator<CarouselStyle> CREATOR = new JsonParser.DualCreator<CarouselStyle>() {
        @Override
        public CarouselStyle createFromParcel(Parcel source) {
            CarouselStyle object = new CarouselStyle();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public CarouselStyle[] newArray(int size) {
            return new CarouselStyle[size];
        }

        @Override
        public CarouselStyle parse(JSONObject obj) throws JSONException {
            CarouselStyle object = new CarouselStyle();
            object.readFromJson(obj);
            return object;
        }
    };

}
