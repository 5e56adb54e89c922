package com.dalrolio.android.network;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.Compliment;
import com.dalrolio.android.services.HttpRequestWrapped;
import com.dalrolio.parcelgen.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads compliments: a user's compliments a page at a time, or the signed-in user's compliments
 * waiting for approval.
 */
public abstract class ComplimentsRequest extends ApiRequest<Void, Void, ComplimentsRequest.Response> {

    /** The compliments of an answer and how many there are in all. */
    public static class Response {
        public final List<Compliment> compliments;
        public final int total;

        public Response(List<Compliment> compliments, int total) {
            this.compliments = compliments;
            this.total = total;
        }
    }

    protected ComplimentsRequest(RequestType requestType, String path, ApiRequest.Callback<Response> callback) {
        super(requestType, path, HttpRequestWrapped.getSharedHttpClient(), callback);
        setSecure(true);
    }

    @Override
    public Response process(JSONObject object) throws YelpException, JSONException {
        List<Compliment> compliments = JsonUtil.parseJsonList(object.optJSONArray("compliments"), Compliment.CREATOR);
        return new Response(compliments, object.optInt("total", compliments.size()));
    }

    /** A user's compliments (user/compliments). */
    public static class ListRequest extends ComplimentsRequest {
        public ListRequest(ApiRequest.Callback<Response> callback, String userId, int offset, int limit) {
            super(RequestType.GET, "user/compliments", callback);
            addUrlParam("user_id", userId);
            addUrlParam("offset", offset);
            addUrlParam("limit", limit);
        }
    }

    /** The signed-in user's compliments waiting for approval (user/compliments/pending). */
    public static class PendingRequest extends ComplimentsRequest {
        public PendingRequest(ApiRequest.Callback<Response> callback) {
            super(RequestType.GET, "user/compliments/pending", callback);
        }
    }
}
