package com.dalrolio.android.network;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.Location;

import org.json.JSONException;
import org.json.JSONObject;

/** The address the API finds at the device's last location. */
public class ReverseGeocodeRequest extends ApiRequest<Void, Void, ReverseGeocodeRequest.Result> {

    /** Whether an address was found, and the address. */
    public static final class Result {
        public final boolean success;
        public final Location location;

        Result(boolean success, Location location) {
            this.success = success;
            this.location = location;
        }
    }

    public ReverseGeocodeRequest(ApiRequestCallbacks.Callback<Result> callback) {
        super(RequestType.GET, "location/reverse_geocode", AppData.instance().getHttpClient(), callback);
        android.location.Location here = AppData.instance().getLocationService().getLastLocation();
        if (here != null) {
            addUrlParam("latitude", here.getLatitude());
            addUrlParam("longitude", here.getLongitude());
        }
    }

    @Override
    public Result process(JSONObject object) throws YelpException, JSONException {
        JSONObject location = object.optJSONObject("location");
        return new Result(object.optBoolean("success") && location != null,
                location == null ? null : Location.CREATOR.parse(location));
    }

    @Override
    protected void onCancelled() {
        ApiRequestCallbacks.Callback<Result> callback = getCallback();
        if (callback != null) {
            callback.onCancelled();
        }
    }
}
