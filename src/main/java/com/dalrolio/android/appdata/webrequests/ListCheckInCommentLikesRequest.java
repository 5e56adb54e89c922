/*
 * Fetches one page of feedback entries for a check-in over a secure GET, starting at the given
 * offset. It parses the reply into CheckInFeedback objects for a ResultCallback.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.CheckInFeedback;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class ListCheckInCommentLikesRequest extends ResultApiRequest<List<CheckInFeedback>> {

	public ListCheckInCommentLikesRequest(HttpClient httpClient, YelpCheckIn checkIn,
			ResultCallback<List<CheckInFeedback>> resultCallback, int offset) {
		super(ApiRequest.RequestType.GET, "check_in/list_feedbacks", httpClient, resultCallback);
		setSecure(true);
		// checkIn must not be null, and only its id is sent.
		addUrlParam("check_in_id", checkIn.getId());
		addUrlParam("offset", offset);
	}

	@Override
	public List<CheckInFeedback> process(JSONObject jsonObj) throws YelpException, JSONException {
		// A reply without a feedbacks array throws JSONException rather than giving an empty list.
		return JsonUtil.parseJsonList(jsonObj.getJSONArray("feedbacks"), CheckInFeedback.CREATOR);
	}
	
}
