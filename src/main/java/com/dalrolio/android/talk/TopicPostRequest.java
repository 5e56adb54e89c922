package com.dalrolio.android.talk;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.TalkTopic;
import com.dalrolio.android.services.HttpRequestWrapped;

import org.json.JSONException;
import org.json.JSONObject;

/** Posts a new talk topic of a category (hoodz/topics/new with category_id and text); answers the topic ("topic"). */
public class TopicPostRequest extends ApiRequest<Void, Void, TalkTopic> {

    public TopicPostRequest(int categoryId, String text, ApiRequest.Callback<TalkTopic> callback) {
        super(RequestType.POST, "hoodz/topics/new", HttpRequestWrapped.getSharedHttpClient(), callback);
        addPostParam("category_id", categoryId);
        addPostParam("text", text);
    }

    @Override
    public TalkTopic process(JSONObject object) throws YelpException, JSONException {
        return TalkTopic.CREATOR.parse(object.getJSONObject("topic"));
    }
}
