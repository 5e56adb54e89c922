/*
 * Builds a GET request for check-in rankings whose path ends in the chosen search mode, passing
 * fixed location settings up to LocationApiRequest. parseResponse then turns the response's
 * "rankings" array into RankingItem objects for a callback typed for that list.
 */
package com.dalrolio.android.network;

import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.apirequests.LocationApiRequest;
import com.dalrolio.android.model.network.RankingItem;
import com.dalrolio.android.networking.HttpVerb;
import com.dalrolio.android.appdata.LocationService.Accuracies;
import com.dalrolio.android.appdata.LocationService.AccuracyUnit;
import com.dalrolio.android.appdata.LocationService.Recentness;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckInRankingsRequest extends LocationApiRequest {

    public static CheckInRankingsRequest create(LocationApiRequest.Callback<ArrayList<RankingItem>> callback, final SearchMode searchMode) {
        // Lowercasing with Locale.US keeps the path the same on every device locale, so WEEK
        // always gives "check_in/rankings/week".
        String url = String.format("check_in/rankings/%s", searchMode.name().toLowerCase(Locale.US));
        return new CheckInRankingsRequest(callback, url, searchMode);
    }

    public CheckInRankingsRequest(LocationApiRequest.Callback<ArrayList<RankingItem>> callback, String url, SearchMode search) {
        // Every request made here is GET and carries the same accuracy, recentness and unit
        // settings, whichever mode built the URL.
        super(HttpVerb.GET, url, Accuracies.MEDIUM_KM, Recentness.HOUR, AccuracyUnit.MILES, callback);
    }

    @Override
    public boolean requiresAuthentication() {
        return false;
    }

    @Override
    public Object parseResponse(JSONObject response) throws ApiException, JSONException {
        // getJSONArray throws JSONException when "rankings" is missing or is not an array, so such
        // a response fails parsing rather than producing an empty list.
        JSONArray rankingJson = response.getJSONArray("rankings");
        return JsonUtil.parseJsonList(rankingJson, RankingItem.CREATOR);
    }

    static public enum SearchMode {
        WEEK,
        ALL,
        FRIENDS
    }

}
