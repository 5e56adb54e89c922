package com.dalrolio.android.network;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.network.util.TopicListResponse;
import com.dalrolio.android.model.network.TalkTopic;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** A page of the signed-in user's own topics (hoodz/topics/mine). */
public class UserTopicsRequest extends ApiRequest<Void, Void, UserTopicsRequest.Response> {

    /** A page of the user's topics, read as {@link TopicSearchRequest.Response} reads it. */
    public static class Response implements TopicListResponse {
        private final TopicSearchRequest.Response page;

        Response(TopicSearchRequest.Response page) {
            this.page = page;
        }

        @Override
        public List<TalkTopic> getTopics() {
            return page.getTopics();
        }

        @Override
        public int getTotal() {
            return page.getTotal();
        }
    }

    /** {@code hoodz} asks for the user's neighborhood topics only (sent as "hoodz"). */
    public UserTopicsRequest(int offset, boolean hoodz, ApiRequest.Callback<Response> callback) {
        super(RequestType.GET, "hoodz/topics/mine", com.dalrolio.android.services.HttpRequestWrapped.getSharedHttpClient(), callback);
        addUrlParam("offset", offset);
        addUrlParam("hoodz", hoodz);
    }

    @Override
    public Response process(JSONObject object) throws YelpException, JSONException {
        return new Response(TopicSearchRequest.Response.parse(object));
    }
}
