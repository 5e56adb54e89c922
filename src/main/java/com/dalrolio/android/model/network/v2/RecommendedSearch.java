package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A recommended search shown as a carousel item.
 */
public class RecommendedSearch extends _RecommendedSearch implements GenericCarousel.CarouselItem,
        com.dalrolio.android.model.search.network.v1.GenericCarouselNetworkModel.SearchItem {

    public static final JsonParser.DualCreator<RecommendedSearch> CREATOR = new JsonParser.DualCreator<RecommendedSearch>() {
        @Override
        public RecommendedSearch createFromParcel(Parcel source) {
            RecommendedSearch object = new RecommendedSearch();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public RecommendedSearch[] newArray(int size) {
            return new RecommendedSearch[size];
        }

        @Override
        public RecommendedSearch parse(JSONObject obj) throws JSONException {
            RecommendedSearch object = new RecommendedSearch();
            object.readFromJson(obj);
            return object;
        }
    };

}
