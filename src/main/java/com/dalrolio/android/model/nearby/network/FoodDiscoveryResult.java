package com.dalrolio.android.model.nearby.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A food discovery result shown in a carousel.
 */
public class FoodDiscoveryResult extends _FoodDiscoveryResult implements com.dalrolio.android.model.search.network.v1.GenericCarouselNetworkModel.SearchItem {

    public static final JsonParser.DualCreator<FoodDiscoveryResult> CREATOR = new JsonParser.DualCreator<FoodDiscoveryResult>() {
        @Override
        public FoodDiscoveryResult createFromParcel(Parcel source) {
            FoodDiscoveryResult object = new FoodDiscoveryResult();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public FoodDiscoveryResult[] newArray(int size) {
            return new FoodDiscoveryResult[size];
        }

        @Override
        public FoodDiscoveryResult parse(JSONObject obj) throws JSONException {
            FoodDiscoveryResult object = new FoodDiscoveryResult();
            object.readFromJson(obj);
            return object;
        }
    };

}
