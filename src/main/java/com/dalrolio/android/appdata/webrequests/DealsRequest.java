/*
 * Loads the list of deals through a GET that accepts coarse location up to a day old, and delivers
 * the parsed deals to a DealsCallback.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class DealsRequest extends ApiLocationRequest<Void, Void, ArrayList<YelpDeal>> {

    DealsCallback mCallback;    
    public DealsRequest(HttpClient httpClient, DealsCallback cb) {
        super(RequestType.GET, "/deals",
                httpClient,
        		LocationService.Accuracies.COARSE, LocationService.Recentness.DAY,
                cb, LocationService.AccuracyUnit.MILES);
    }
       
    /**
     * Returns false to tell the base request that location is optional for this call.
     */
    @Override
	public boolean isLocationAbsolutelyRequired() {
		return false;
	}

    @Override
    public ArrayList<YelpDeal> process(JSONObject obj) throws YelpException,
            JSONException {
        return JsonUtil.parseJsonList(obj.getJSONArray("deals"), YelpDeal.CREATOR);
    }

    @Override
    protected void onSuccess(ArrayList<YelpDeal> result) {
        // The instanceof test also fails for null, so a missing callback, or one of another type,
        // gets no result.
        RequestCallback cb = getCallback();
        if (cb != null && cb instanceof DealsCallback) {
            ((DealsCallback) cb).onSuccess(result);
        }
    }
    
	/**
	 * Narrows the accepted callback type to DealsCallback so that onSuccess can deliver to it.
	 */
	public void setCallback(DealsCallback cb) {
		super.setCallback(cb);
	}

    public static abstract class DealsCallback extends LocationRequestCallback {
        
        public abstract void onSuccess(ArrayList<YelpDeal> result);
    }
}
