package com.dalrolio.android.network;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.TalkTopic;
import com.dalrolio.android.network.util.TopicListResponse;
import com.dalrolio.android.services.HttpRequestWrapped;
import com.dalrolio.parcelgen.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** A page of the neighborhood's talk topics (hoodz/topics), of all categories or of one. */
public class TopicSearchRequest extends ApiRequest<Void, Void, TopicSearchRequest.Response> {

    /** The topics of a page ("topics") and the total ("total"). */
    public static class Response implements TopicListResponse {
        private final List<TalkTopic> topics;
        private final int total;

        public Response(List<TalkTopic> topics, int total) {
            this.topics = topics;
            this.total = total;
        }

        @Override
        public List<TalkTopic> getTopics() {
            return topics;
        }

        @Override
        public int getTotal() {
            return total;
        }

        static Response parse(JSONObject object) throws JSONException {
            List<TalkTopic> topics = JsonUtil.parseJsonList(object.optJSONArray("topics"), TalkTopic.CREATOR);
            return new Response(topics, object.optInt("total", topics.size()));
        }
    }

    public TopicSearchRequest(int offset, ApiRequest.Callback<Response> callback) {
        this("hoodz/topics", offset, callback);
    }

    public TopicSearchRequest(int offset, int categoryId, ApiRequest.Callback<Response> callback) {
        this("hoodz/topics", offset, callback);
        addUrlParam("category_id", categoryId);
    }

    TopicSearchRequest(String path, int offset, ApiRequest.Callback<Response> callback) {
        super(RequestType.GET, path, HttpRequestWrapped.getSharedHttpClient(), callback);
        addUrlParam("offset", offset);
    }

    @Override
    public Response process(JSONObject object) throws YelpException, JSONException {
        return Response.parse(object);
    }
}
