/*
 * Fetches the businesses tied to one deal through a location-aware GET, along with the map region
 * that spans them and a total count. process parses the response into three fields and returns
 * nothing. onSuccess later reads those fields and hands them to a DealBusinessesCallback, so
 * process has to run first on the same instance.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.serializable.MapSpan;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.services.HttpRequestWrapped;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DealBusinessesRequest extends ApiLocationRequest<Void, Void, Void> {
    /**
     * Paged form: offset and limit go into the URL next to deal_id. For example, offset 20 with
     * limit 10 asks for the third page of ten.
     */
    public DealBusinessesRequest(String dealId, int offset, int limit, ApiLocationRequest.LocationRequestCallback callback) {
        super(
                ApiRequest.RequestType.GET, "deal/businesses", HttpRequestWrapped.getSharedHttpClient(),
                LocationService.Accuracies.MEDIUM_KM, LocationService.Recentness.MINUTE_15,
                callback, LocationService.AccuracyUnit.MILES);
        addUrlParam("deal_id", dealId);
        addUrlParam("offset", offset);
        addUrlParam("limit", limit);
    }

    /**
     * Sends only deal_id, with no offset or limit parameters.
     */
    public DealBusinessesRequest(String dealId, ApiLocationRequest.LocationRequestCallback callback) {
        super(
                ApiRequest.RequestType.GET, "deal/businesses", HttpRequestWrapped.getSharedHttpClient(),
                LocationService.Accuracies.MEDIUM_KM, LocationService.Recentness.MINUTE_15,
                callback, LocationService.AccuracyUnit.MILES);
        addUrlParam("deal_id", dealId);
    }

    private MapSpan mSpan;
    private ArrayList<YelpBusiness> mBusinesses;
    private int mTotal;

    /**
     * Casts the stored callback, so the callback given to the constructor must be a
     * DealBusinessesCallback.
     */
    @Override
    protected void onSuccess(Void blah) {
        ((DealBusinessesCallback)getCallback()).onSuccess(mTotal, mSpan, mBusinesses);
    }

    @Override
    public Void process(JSONObject obj) throws YelpException, JSONException {
        mSpan = MapSpan.CREATOR.parse(obj.getJSONObject("region"));
        mBusinesses = YelpBusiness.businessesFromJSONArray(obj.getJSONArray("businesses"), getRequestId(), true, BusinessSearchRequest.FormatMode.SHORT);
        mTotal = obj.getInt("total");

        return null;
    }

    public static abstract class DealBusinessesCallback extends ApiLocationRequest.LocationRequestCallback {
        public abstract void onSuccess(int total, MapSpan region, ArrayList<YelpBusiness> businesses);
    }
}
