/*
 * Requests the feedback entries for one photo from "business/photos/list_feedbacks", using the
 * photo's id, and parses the "feedbacks" array into a list of PhotoFeedback objects.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.serializable.PhotoFeedback;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessPhotoListFeedbackRequest extends ResultApiRequest<List<PhotoFeedback>> {

    public BusinessPhotoListFeedbackRequest(HttpClient httpClient, ResultCallback<List<PhotoFeedback>> callback,
            Photo photo) {
        super(RequestType.GET, "business/photos/list_feedbacks", httpClient, callback);
        addUrlParam("photo_id", photo.getId());

    }

    @Override
    public List<PhotoFeedback> process(JSONObject response) throws YelpException, JSONException {
        // getJSONArray throws JSONException when "feedbacks" is missing or is not an array, so no
        // list is returned then.
        return JsonUtil.parseJsonList(response.getJSONArray("feedbacks"), PhotoFeedback.CREATOR);
    }

}
