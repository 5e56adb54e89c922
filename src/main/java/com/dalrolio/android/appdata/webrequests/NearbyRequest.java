package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.model.network.NearbyRow;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Asks what is near the device's location: rows of suggested businesses, each under a title. It
 * goes out with the location fix it gets, or with none.
 */
public class NearbyRequest extends ApiLocationRequest<Void, Void, List<NearbyRow>> {

    public NearbyRequest(HttpClient httpClient, LocationRequestCallback callback) {
        super(RequestType.GET, "nearby", httpClient, LocationService.Accuracies.COARSE,
                LocationService.Recentness.MINUTE_15, callback, LocationService.AccuracyUnit.MILES);
    }

    @Override
    public boolean isLocationAbsolutelyRequired() {
        return false;
    }

    @Override
    public List<NearbyRow> process(JSONObject object) throws JSONException {
        return NearbyRow.parseNearbyRows(object, object.optString("request_id", null));
    }
}
