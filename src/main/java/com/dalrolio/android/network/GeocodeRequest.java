package com.dalrolio.android.network;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.Location;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds the place an address names (a zip code or a city with its country); the answer's
 * "location" is null when the API knows no such place.
 */
public class GeocodeRequest extends ApiRequest<Void, Void, Location> {

    public GeocodeRequest(String address, ApiRequest.Callback<Location> callback) {
        super(RequestType.GET, "location/geocode", AppData.instance().getHttpClient(), callback);
        addUrlParam("address", address);
    }

    @Override
    public Location process(JSONObject object) throws YelpException, JSONException {
        JSONObject location = object.optJSONObject("location");
        return location == null ? null : Location.CREATOR.parse(location);
    }
}
