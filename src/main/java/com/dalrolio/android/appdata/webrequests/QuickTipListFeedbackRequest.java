/*
 * Fetches, by GET, the feedback left on one quick tip and returns it as a list parsed item by item
 * with the feedback creator.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.QuickTipFeedback;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the quicktip feedback.
 */
public class QuickTipListFeedbackRequest extends ResultApiRequest<List<QuickTipFeedback>> {

    /**
     * The tip id goes in the URL query.
     */
    public QuickTipListFeedbackRequest(HttpClient httpClient, ResultCallback<List<QuickTipFeedback>> callback, String quicktip_id) {
        super(RequestType.GET, "quicktips/list_feedbacks", httpClient, callback);
        super.addUrlParam("quicktip_id", quicktip_id);
    }

    /**
     * getJSONArray throws JSONException when the response lacks a feedbacks array.
     */
    @Override
    public List<QuickTipFeedback> process(JSONObject jo) throws YelpException,
        JSONException {
        JSONArray feedbacks = jo.getJSONArray("feedbacks");
        return JsonUtil.parseJsonList(feedbacks, QuickTipFeedback.CREATOR);
    }

}
