package com.dalrolio.android.talk;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.TalkMessage;
import com.dalrolio.android.services.HttpRequestWrapped;
import com.dalrolio.parcelgen.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** A page of a talk topic's posts (talk/topic with the topic's id and the page). */
public class TalkRequest extends ApiRequest<Void, Void, TalkRequest.Response> {

    /** The posts of a page ("posts") and the topic's post count ("total"). */
    public static class Response {
        private final List<TalkMessage> posts;
        private final int total;

        public Response(List<TalkMessage> posts, int total) {
            this.posts = posts;
            this.total = total;
        }

        public List<TalkMessage> getPosts() {
            return posts;
        }

        public int getTotal() {
            return total;
        }
    }

    public TalkRequest(String talkId, int page, ApiRequest.ApiRequestListener<Response> listener) {
        this(RequestType.GET, "talk/topic", listener);
        addUrlParam("id", talkId);
        addUrlParam("page", page);
    }

    protected TalkRequest(RequestType type, String path, ApiRequest.ApiRequestListener<Response> listener) {
        super(type, path, HttpRequestWrapped.getSharedHttpClient(), listener);
    }

    /** A reply to the topic (talk/topic/reply with the topic's id and the text); answers the topic's first page. */
    public static TalkRequest reply(String talkId, String text, ApiRequest.ApiRequestListener<Response> listener) {
        TalkRequest request = new TalkRequest(RequestType.POST, "talk/topic/reply", listener);
        request.addPostParam("id", talkId);
        request.addPostParam("text", text);
        return request;
    }

    @Override
    public Response process(JSONObject object) throws YelpException, JSONException {
        List<TalkMessage> posts = JsonUtil.parseJsonList(object.optJSONArray("posts"), TalkMessage.CREATOR);
        return new Response(posts, object.optInt("total", posts.size()));
    }
}
