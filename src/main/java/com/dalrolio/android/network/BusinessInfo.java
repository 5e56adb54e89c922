package com.dalrolio.android.network;

import com.dalrolio.android.model.network.RankTitle;
import com.dalrolio.android.networking.DataRequest;
import com.dalrolio.android.networking.HttpVerb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a user's rankings for a rank across all locations: the location headings and their
 * businesses, in the same form as {@link LocationRankingsRequest}'s answer.
 */
public class BusinessInfo extends DataRequest<BusinessInfo.Response> {

    public BusinessInfo(RankTitle.Rank rank, String userId, int offset, Callback<Response> callback) {
        super(HttpVerb.GET, "user/rankings/locations", callback);
        addUrlParam("title", rank.name().toLowerCase(java.util.Locale.US));
        if (userId != null) {
            addUrlParam("user_id", userId);
        }
        addUrlParam("offset", offset);
        addUrlParam("limit", LocationRankingsRequest.PAGE_SIZE);
    }

    @Override
    public Response process(JSONObject object) throws JSONException {
        return new Response(object);
    }

    public static class Response extends LocationRankingsRequest.Response {
        Response(JSONObject object) throws JSONException {
            super(object);
        }
    }
}
