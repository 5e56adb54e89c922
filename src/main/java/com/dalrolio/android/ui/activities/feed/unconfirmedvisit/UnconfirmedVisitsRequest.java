package com.dalrolio.android.ui.activities.feed.unconfirmedvisit;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.visits.Visit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's unconfirmed visits: {@code limit} visits from the {@code offset}-th on.
 */
public class UnconfirmedVisitsRequest extends ApiRequest<Void, Void, List<Visit>> {

    public UnconfirmedVisitsRequest(int offset, int limit, ApiRequest.Callback<List<Visit>> callback) {
        super(ApiRequest.RequestType.GET, "visits/unconfirmed", AppData.instance().getHttpClient(), callback);
        addUrlParam("offset", offset);
        addUrlParam("limit", limit);
    }

    @Override
    public List<Visit> process(JSONObject object) throws YelpException, JSONException {
        List<Visit> visits = new ArrayList<>();
        JSONArray array = object.optJSONArray("unconfirmed_visits");
        for (int i = 0; array != null && i < array.length(); i++) {
            Visit visit = new Visit();
            visit.readFromJson(array.getJSONObject(i));
            visits.add(visit);
        }
        return visits;
    }
}
