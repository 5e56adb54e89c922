package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.android.model.network.BusinessSearchResponse;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches businesses for a term near a location (near the device's last fix when none is named), or inside a
 * map region once bounds are set.
 */
public class SearchRequest extends ApiRequest<Void, Void, BusinessSearchResponse> {

    private final String mTerm;
    private final String mLocation;
    private double[] mBounds;

    public SearchRequest(String term, String location, HttpClient httpClient,
                         ApiRequest.Callback<BusinessSearchResponse> callback) {
        super(RequestType.GET, "search", httpClient, callback);
        mTerm = term;
        mLocation = location;
        addUrlParam("term", term);
        android.location.Location device = location == null ? AppData.instance().getLocationService().getBestLocation() : null;
        if (location != null) {
            addUrlParam("location", location);
        } else if (device != null) {
            addUrlParam("latitude", device.getLatitude());
            addUrlParam("longitude", device.getLongitude());
            addUrlParam("accuracy", device.getAccuracy());
        }
    }

    public String getTerm() {
        return mTerm;
    }

    public String getLocation() {
        return mLocation;
    }

    /**
     * The searched region as min latitude, min longitude, max latitude, max longitude, or null
     * when the search is by location text.
     */
    public double[] getBounds() {
        return mBounds;
    }

    public void setBounds(double[] bounds) {
        mBounds = bounds;
        addUrlParam("bounds", bounds[0] + "," + bounds[1] + "|" + bounds[2] + "," + bounds[3]);
    }

    @Override
    public BusinessSearchResponse process(JSONObject object) throws JSONException {
        return BusinessSearchResponse.CREATOR.create(object, mTerm, BusinessFormatMode.SEARCH_RESULT, 0, false);
    }
}
