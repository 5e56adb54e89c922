package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A banner shown on a carousel.
 */
public class CarouselBanner extends _CarouselBanner {

    public static final JsonParser.DualCreator<CarouselBanner> CREATOR = new JsonParser.DualCreator<CarouselBanner>() {
        @Override
        public CarouselBanner createFromParcel(Parcel source) {
            CarouselBanner object = new CarouselBanner();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public CarouselBanner[] newArray(int size) {
            return new CarouselBanner[size];
        }

        @Override
        public CarouselBanner parse(JSONObject obj) throws JSONException {
            CarouselBanner object = new CarouselBanner();
            object.readFromJson(obj);
            return object;
        }
    };

}
