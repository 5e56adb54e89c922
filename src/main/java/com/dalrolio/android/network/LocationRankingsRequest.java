package com.dalrolio.android.network;

import android.os.Bundle;

import com.dalrolio.android.model.network.RankListItem;
import com.dalrolio.android.model.network.RankTitle;
import com.dalrolio.android.networking.DataRequest;
import com.dalrolio.android.networking.HttpVerb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * One page of the businesses a user holds a rank at within one location.
 */
public class LocationRankingsRequest extends DataRequest<LocationRankingsRequest.Response> {

    static final int PAGE_SIZE = 20;

    public LocationRankingsRequest(RankTitle.Rank rank, String userId, String locationId, int offset,
            Callback<Response> callback) {
        super(HttpVerb.GET, "user/rankings/businesses", callback);
        addUrlParam("title", rank.name().toLowerCase(Locale.US));
        addUrlParam("location_id", locationId);
        if (userId != null) {
            addUrlParam("user_id", userId);
        }
        addUrlParam("offset", offset);
        addUrlParam("limit", PAGE_SIZE);
    }

    @Override
    public Response process(JSONObject object) throws JSONException {
        return new Response(object);
    }

    /** The page's rows and the user's count at each business, keyed by business id. */
    public static class Response {
        public final ArrayList<RankListItem> entries = new ArrayList<>();
        public final Bundle counts = new Bundle();

        Response(JSONObject object) throws JSONException {
            JSONArray array = object.optJSONArray("entries");
            for (int i = 0; array != null && i < array.length(); i++) {
                entries.add(RankListItem.parse(array.getJSONObject(i)));
            }
            JSONObject countsJson = object.optJSONObject("counts");
            if (countsJson != null) {
                for (Iterator<String> keys = countsJson.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    counts.putInt(key, countsJson.getInt(key));
                }
            }
        }
    }
}
