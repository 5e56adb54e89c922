/*
 * Builds the Nearby rows from a response that lists businesses and suggestions separately:
 * businesses are parsed once into a map, each suggestion becomes a row, and each result in a row
 * is then pointed at its business from that map. Rows can also be rebuilt from a Parcel through
 * CREATOR, and getBusinesses flattens a row back into its businesses.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;

import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.parcelgen.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single row (which contains multiple businesses) returned from Nearby
 */
public class NearbyRow extends _NearbyRow {
    /**
     * Both paths start from an empty row and let the inherited readers fill it, so the parcel and
     * JSON forms go through the same fields.
     */
    public static final JsonParser.DualCreator<NearbyRow> CREATOR = new JsonParser.DualCreator<NearbyRow>() {
        @Override
        public NearbyRow createFromParcel(Parcel source) {
            NearbyRow modelObject = new NearbyRow();
            modelObject.readFromParcel(source);
            return modelObject;
        }

        @Override
        public NearbyRow parse(JSONObject json) throws JSONException {
            NearbyRow modelObject = new NearbyRow();
            modelObject.readFromJson(json);
            return modelObject;
        }

        @Override
        public NearbyRow[] newArray(int size) {
            return new NearbyRow[size];
        }
    };

    public static ArrayList<NearbyRow> parseNearbyRows(JSONObject data, String offset) throws JSONException {
        // The map is built before the suggestions are parsed so that each result can then be
        // joined to its business by id.
        HashMap<String, YelpBusiness> businessMap = YelpBusiness.parseBusinessMap(data.getJSONArray("businesses"), offset, BusinessFormatMode.CONDENSED);
        return parseSuggestions(data.getJSONArray("suggestions"), businessMap, offset);
    }

    public static ArrayList<NearbyRow> parseSuggestions(JSONArray suggestionsJson, HashMap<String, YelpBusiness> businessMap, String offset) throws JSONException {
        ArrayList<NearbyRow> tempList = new ArrayList<NearbyRow>();
        for (int indexRow = 0; indexRow < suggestionsJson.length(); indexRow++) {
            JSONObject businessObjJson = suggestionsJson.getJSONObject(indexRow);
            NearbyRow row = CREATOR.parse(businessObjJson);

            for (NearbyResult result: row.getResults()) {
                // HashMap.get gives null for an id absent from the businesses array, so such a
                // result keeps a null business.
                result.business = businessMap.get(result.getBusinessId());
            }
            tempList.add(row);
        }
        return tempList;
    }

    /**
     * Adds one entry per result in result order, nulls included, so the list's size equals the
     * result count.
     */
    public List<YelpBusiness> getBusinesses() {
        List<YelpBusiness> businesses = new ArrayList<YelpBusiness>();
        for (NearbyResult result: results) {
            businesses.add(result.getBusiness());
        }
        return businesses;
    }

}
