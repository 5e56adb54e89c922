/*
 * Loads the deal locations saved for the account through a location-aware GET that asks only for
 * coarse location up to a day old, and passes the parsed list to a Callback.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.serializable.DealLocation;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class DealLocationSettingsRequest extends ApiLocationRequest<Void, Void, List<DealLocation>>{

	public DealLocationSettingsRequest(HttpClient httpClient, Callback cb){
		super(RequestType.GET, "/account/deals/locations", httpClient,
				LocationService.Accuracies.COARSE, LocationService.Recentness.DAY,
				cb, LocationService.AccuracyUnit.MILES);
	}

	@Override
	protected void onSuccess(List<DealLocation> result) {
		// A null callback is skipped, so the request can run with nothing listening for the
		// result.
		Callback cb = (Callback)getCallback();
		if(cb != null) {
		    cb.onSuccess(result);
		}
	}
	
	@Override
	public List<DealLocation> process(JSONObject obj) throws YelpException, JSONException {
		// Each element of the locations array becomes a DealLocation through its CREATOR; a
		// missing array throws JSONException.
		return JsonUtil.parseJsonList(obj.getJSONArray("locations"), DealLocation.CREATOR);
	}
	
    public static abstract class Callback extends ApiLocationRequest.LocationRequestCallback {
        public abstract void onSuccess(List<DealLocation> result);
    }

}
