/*
 * Fetches a single deal by id with a GET on the shared HTTP client and returns it as a YelpDeal
 * through the ResultCallback.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.android.services.HttpRequestWrapped;

import org.json.JSONException;
import org.json.JSONObject;

public class DealRequest extends ResultApiRequest<YelpDeal> {
    public String mDealID;
    public YelpDeal mDeal;
    
    public DealRequest(String dealId, ResultCallback<YelpDeal> cb) {
    	super(RequestType.GET, "deal", HttpRequestWrapped.getSharedHttpClient(), cb);
    	mDealID = dealId;
    	addUrlParam("deal_id", mDealID);
    }

	@Override
	public YelpDeal process(JSONObject d) throws YelpException, JSONException {
		// Only the nested deal object is parsed; other top-level keys are ignored.
		return YelpDeal.CREATOR.parse(d.getJSONObject("deal"));
	}
}
