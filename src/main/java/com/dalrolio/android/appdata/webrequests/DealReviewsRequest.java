/*
 * Fetches one page of reviews for a deal through a location-aware GET and hands the parsed list to
 * a DealReviewsCallback.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.serializable.YelpBusinessReview;
import com.dalrolio.android.services.HttpRequestWrapped;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DealReviewsRequest extends ApiLocationRequest<Void, Void, List<YelpBusinessReview>>{
	
	/**
	 * offset and limit are added as URL params to select the requested page.
	 */
	public DealReviewsRequest(String dealId, int offset, int limit, LocationRequestCallback callback ) {
		super( RequestType.GET, "deal/reviews", HttpRequestWrapped.getSharedHttpClient(),
				LocationService.Accuracies.MEDIUM_KM, LocationService.Recentness.MINUTE_15,
				callback, LocationService.AccuracyUnit.MILES);
		
		addUrlParam("deal_id", dealId);
		// Offset and limit are turned into strings here, so offset 0 with limit 20 puts offset=0
		// and limit=20 in the URL.
		addUrlParam("offset", String.valueOf(offset));
		addUrlParam("limit", String.valueOf(limit));
	}
	
	/**
	 * Casts the stored callback and calls it directly, so the constructor's callback must be a
	 * non-null DealReviewsCallback.
	 */
	@Override
	protected void onSuccess(List<YelpBusinessReview> result) {
		((DealReviewsCallback) getCallback()).onSuccess(result);
	}
	
	@Override
	public List<YelpBusinessReview> process(JSONObject jsonObject) throws YelpException, JSONException {
		// Each entry of the reviews array is parsed through YelpBusinessReview.CREATOR; a missing
		// array throws JSONException.
		return JsonUtil.parseJsonList(jsonObject.getJSONArray("reviews"), YelpBusinessReview.CREATOR);
	}
	
	public static abstract class DealReviewsCallback extends ApiLocationRequest.LocationRequestCallback {
		public abstract void onSuccess(List<YelpBusinessReview> reviews);
	}
}
