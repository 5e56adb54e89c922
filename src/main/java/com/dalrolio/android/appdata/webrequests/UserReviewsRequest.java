package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.YelpBusinessReview;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserReviewsRequest extends ResultApiRequest<List<YelpBusinessReview>> {
	/**
	 * The parameter order is limit then offset, unlike UserFriendsRequest, which takes offset then
	 * limit.
	 */
	public UserReviewsRequest(HttpClient httpClient, ResultCallback<List<YelpBusinessReview>> callback, int limit, int offset) {
		super(RequestType.GET, "user/reviews", httpClient, callback);
		addUrlParam("offset", offset);
		addUrlParam("limit", limit);
	}

	@Override
	public List<YelpBusinessReview> process(JSONObject json) throws YelpException, JSONException {
		// A missing "reviews" array throws JSONException.
		JSONArray reviewsArray = json.getJSONArray("reviews");
		return JsonUtil.parseJsonList(reviewsArray, YelpBusinessReview.CREATOR);
	}
}
