/*
 * Requests the feedback list for one tip by its id over a GET and parses the feedbacks array into
 * TipFeedback objects. Unlike the check-in request, this one does not call setSecure.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.TipFeedback;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles loading tip feedback (likes and dislikes)
 */
public class ListTipFeedbackRequest extends ResultApiRequest<List<TipFeedback>> {

	public ListTipFeedbackRequest(HttpClient httpClient, ResultCallback<List<TipFeedback>> resultCallback, String tipId) {
		super(ApiRequest.RequestType.GET, "quicktips/list_feedbacks", httpClient, resultCallback);
		addUrlParam("quicktip_id", tipId);
	}

	@Override
	public List<TipFeedback> process(JSONObject jsonObj) throws YelpException, JSONException {
		// getJSONArray throws JSONException if feedbacks is absent, so an empty result needs an
		// empty array in the reply.
		JSONArray feedbacks = jsonObj.getJSONArray("feedbacks");
		ArrayList<TipFeedback> feedbackList = JsonUtil.parseJsonList(feedbacks, TipFeedback.CREATOR);
		return feedbackList;
	}
	
}
