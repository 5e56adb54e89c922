package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.serializable.Comment;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the user's comment on a check-in ({@code check_in/save_comment}); the answer is the comment
 * as saved.
 */
public class SaveCheckInCommentRequest extends ResultApiRequest<Comment> {

    public SaveCheckInCommentRequest(HttpClient httpClient, YelpCheckIn checkIn, String text,
            ResultCallback<Comment> callback) {
        super(ApiRequest.RequestType.POST, "check_in/save_comment", httpClient, callback);
        setSecure(true);
        addPostParam("check_in_id", checkIn.getId());
        addPostParam("text", text);
    }

    @Override
    public Comment process(JSONObject jsonObj) throws YelpException, JSONException {
        return Comment.CREATOR.parse(jsonObj.getJSONObject("comment"));
    }
}
