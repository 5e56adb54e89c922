package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.model.network.YelpCheckIn;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One check-in, with its business, by its id ({@code check_in}).
 */
public class CheckInDetailsRequest extends ResultApiRequest<YelpCheckIn> {

    public CheckInDetailsRequest(HttpClient httpClient, String checkInId, ResultCallback<YelpCheckIn> callback) {
        super(ApiRequest.RequestType.GET, "check_in", httpClient, callback);
        setSecure(true);
        addUrlParam("check_in_id", checkInId);
    }

    @Override
    public YelpCheckIn process(JSONObject jsonObj) throws YelpException, JSONException {
        return YelpCheckIn.CREATOR.parse(jsonObj.getJSONObject("check_in"));
    }
}
