package com.dalrolio.android.network;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.LocationReportResponse;
import com.dalrolio.android.services.blt.YelpActivityType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports one background location fix: where, how precisely, how fast (when the fix knows), what
 * the user was doing, whether they stood still, and the user's local time of the fix.
 */
public class LocationReportRequest extends ApiRequest<Void, Void, LocationReportResponse> {

    public LocationReportRequest(double latitude, double longitude, Float speed, float accuracy,
            boolean stationary, YelpActivityType activityType, String userLocalTime) {
        super(RequestType.POST, "location/report", AppData.instance().getHttpClient(), null);
        addPostParam("latitude", latitude);
        addPostParam("longitude", longitude);
        addPostParam("accuracy", accuracy);
        if (speed != null) {
            addPostParam("speed", speed);
        }
        addPostParam("stationary", stationary);
        addPostParam("activity_type", activityType.getApiValue());
        addPostParam("user_local_time", userLocalTime);
    }

    @Override
    public LocationReportResponse process(JSONObject object) throws YelpException, JSONException {
        return new LocationReportResponse(object);
    }
}
