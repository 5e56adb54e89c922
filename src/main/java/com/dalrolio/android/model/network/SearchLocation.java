package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.appdata.webrequests.SearchRequest;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where a search looks: a location as text, or a map region between two corners.
 */
public class SearchLocation extends _SearchLocation {

    public static final JsonParser.DualCreator<SearchLocation> CREATOR = new JsonParser.DualCreator<SearchLocation>() {
        @Override
        public SearchLocation parse(JSONObject in) throws JSONException {
            SearchLocation out = new SearchLocation();
            out.readFromJson(in);
            return out;
        }

        @Override
        public SearchLocation createFromParcel(Parcel in) {
            SearchLocation out = new SearchLocation();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public SearchLocation[] newArray(int size) {
            return new SearchLocation[size];
        }
    };

    public enum Type {
        TEXT,
        REGION
    }

    /**
     * The region of the request when it searches within bounds, otherwise its location text.
     */
    public static SearchLocation fromRequest(SearchRequest request) {
        return of(request.getBounds(), request.getLocation());
    }

    /** The region when there are bounds, otherwise the location text. */
    public static SearchLocation of(double[] bounds, String locationText) {
        SearchLocation location = new SearchLocation();
        if (bounds != null) {
            location.type = Type.REGION.name();
            location.minLatitude = bounds[0];
            location.minLongitude = bounds[1];
            location.maxLatitude = bounds[2];
            location.maxLongitude = bounds[3];
        } else {
            location.type = Type.TEXT.name();
            location.locationText = locationText;
        }
        return location;
    }

    public Type getType() {
        return Type.REGION.name().equals(type) ? Type.REGION : Type.TEXT;
    }
}
