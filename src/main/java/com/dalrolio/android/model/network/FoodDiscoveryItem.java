package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A food discovery item shown in a carousel.
 */
public class FoodDiscoveryItem extends _FoodDiscoveryItem implements com.dalrolio.android.model.network.v2.GenericCarousel.CarouselItem {

    public static final JsonParser.DualCreator<FoodDiscoveryItem> CREATOR = new JsonParser.DualCreator<FoodDiscoveryItem>() {
        @Override
        public FoodDiscoveryItem createFromParcel(Parcel source) {
            FoodDiscoveryItem object = new FoodDiscoveryItem();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public FoodDiscoveryItem[] newArray(int size) {
            return new FoodDiscoveryItem[size];
        }

        @Override
        public FoodDiscoveryItem parse(JSONObject obj) throws JSONException {
            FoodDiscoveryItem object = new FoodDiscoveryItem();
            object.readFromJson(obj);
            return object;
        }
    };

}
