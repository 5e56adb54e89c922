/*
 * Fetches one page of a business's regulars as a list of Ranking objects over a secure GET, paged
 * by offset and limit.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.Ranking;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessRegularsRequest extends ResultApiRequest<ArrayList<Ranking>> {
    public BusinessRegularsRequest(String businessId, int offset, int limit, HttpClient httpClient, ResultCallback<ArrayList<Ranking>> callback) {
        super(RequestType.GET, "business/regulars", httpClient, callback);
        setSecure(true);
        addUrlParam("business_id", businessId);
        addUrlParam("limit", limit);
        addUrlParam("offset", offset);
    }

    @Override
    public ArrayList<Ranking> process(JSONObject response) throws YelpException, JSONException {
        // Reads the rankings array and parses each element with Ranking.CREATOR; a response
        // without a rankings key throws JSONException instead of returning an empty list.
        return JsonUtil.parseJsonList(response.getJSONArray("rankings"), Ranking.CREATOR);
    }
}
