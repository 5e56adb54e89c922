/*
 * Requests the user's alerts with a location-aware GET and parses the response into an
 * AlertsResponse handed to Callback along with the request. The path is either user/alerts_v2 or
 * any path with its own query string via requestForPath. Location is asked for at coarse accuracy
 * in miles, at most a day old, and isLocationAbsolutelyRequired reports it as optional.
 */
package com.dalrolio.android.appdata.webrequests;

import android.net.Uri;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.serializable.AlertsResponse;
import com.dalrolio.android.util.HttpUtils;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAlertsRequest extends ApiLocationRequest<Void, Void, AlertsResponse> {

    public static abstract class Callback extends LocationRequestCallback {
        
        public abstract void onSuccess(UserAlertsRequest request, AlertsResponse alertResponses);
        
    }

    /*
     * The request comes as a uri string with parameters included.
     * The parameters included in the uri string will be added as parameters.
     */
    public static UserAlertsRequest requestForPath(String path, Callback callback) {
        // Example: "user/alerts?type=x&page=2" gives path user/alerts and URL params type=x and
        // page=2; the query doesn't stay in the path.
        Uri uri = Uri.parse(path);
        UserAlertsRequest request = new UserAlertsRequest(uri.getPath(), callback);
        Set<String> names = HttpUtils.getQueryParameterNames(uri);
        // Names come as a Set, so a name repeated in the query is added once, with the first value
        // getQueryParameter returns.
        for (String name : names) {
            request.addUrlParam(name, uri.getQueryParameter(name));
        }
        return request;
    }

    public UserAlertsRequest(Callback callback) {
        this("user/alerts_v2", callback);
    }

    /**
     * Private, so outside code reaches it only through the public constructor or requestForPath;
     * the HTTP client always comes from the AppData singleton.
     */
    private UserAlertsRequest(String path, final Callback callback) {
        super(RequestType.GET, path, AppData.instance().getHttpClient(), LocationService.Accuracies.COARSE,
                LocationService.Recentness.DAY, callback, LocationService.AccuracyUnit.MILES);
    }

    @Override
    public boolean isLocationAbsolutelyRequired() {
        return false;
    }

    @Override
    protected void onSuccess(AlertsResponse responses) {
        Callback callback = (Callback) getCallback();
        if (callback != null) {
            callback.onSuccess(this, responses);
        }
    }

    @Override
    public AlertsResponse process(JSONObject json) throws YelpException, JSONException {
        // A JSONException from parsing propagates out of process.
        return AlertsResponse.CREATOR.parse(json);
    }
}
