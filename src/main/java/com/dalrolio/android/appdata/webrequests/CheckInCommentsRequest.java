package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.serializable.Comment;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The comments on a check-in, oldest first ({@code check_in/list_comments}).
 */
public class CheckInCommentsRequest extends ResultApiRequest<List<Comment>> {

    public CheckInCommentsRequest(HttpClient httpClient, YelpCheckIn checkIn, ResultCallback<List<Comment>> callback) {
        super(ApiRequest.RequestType.GET, "check_in/list_comments", httpClient, callback);
        setSecure(true);
        addUrlParam("check_in_id", checkIn.getId());
    }

    @Override
    public List<Comment> process(JSONObject jsonObj) throws YelpException, JSONException {
        return JsonUtil.parseJsonList(jsonObj.getJSONArray("comments"), Comment.CREATOR);
    }
}
