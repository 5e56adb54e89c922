/*
 * Fetches a page of reviews with a GET to user/reviews, parsing the reviews array into review
 * objects delivered through a ResultCallback. The second constructor adapts an ApiRequestListener
 * into that callback, uses the app-wide HTTP client and adds the user's id.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.serializable.YelpBusinessReview;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserReviewsRequest extends ResultApiRequest<List<YelpBusinessReview>> {
	public UserReviewsRequest(HttpClient httpClient, ResultCallback<List<YelpBusinessReview>> callback, int limit, int offset) {
		super(RequestType.GET, "user/reviews", httpClient, callback);
		addUrlParam("offset", offset);
		addUrlParam("limit", limit);
	}

	/**
	 * A page of the given user's reviews, answered to a listener of the request's own form. The last
	 * argument is one no caller sets; the request carries no parameter for it.
	 */
	public UserReviewsRequest(final ApiRequest.ApiRequestListener<List<YelpBusinessReview>> listener, User user,
			int offset, int limit, boolean unused) {
		// The anonymous callback forwards success and error straight to the listener. Arguments go
		// in as limit then offset, matching the first constructor's order, so each value reaches
		// its own URL param.
		this(AppData.instance().getHttpClient(), new ResultCallback<List<YelpBusinessReview>>() {
			@Override
			public void onSuccess(ResultApiRequest<List<YelpBusinessReview>> request, List<YelpBusinessReview> reviews) {
				listener.onSuccess(request, reviews);
			}

			@Override
			public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
				listener.onError(request, e);
			}
		}, limit, offset);
		// Added after delegation because this() must come first; the user must be non-null, as
		// getId is called on it.
		addUrlParam("user_id", user.getId());
	}

	@Override
	public List<YelpBusinessReview> process(JSONObject json) throws YelpException, JSONException {
		// A missing reviews array throws JSONException instead of giving an empty list.
		JSONArray reviewsArray = json.getJSONArray("reviews");
		return JsonUtil.parseJsonList(reviewsArray, YelpBusinessReview.CREATOR);
	}
}
