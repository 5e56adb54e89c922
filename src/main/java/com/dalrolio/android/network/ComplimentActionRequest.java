package com.dalrolio.android.network;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.Compliment;
import com.dalrolio.android.services.HttpRequestWrapped;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts on one compliment (approves or deletes it); its callback gets back the compliment acted on.
 */
public abstract class ComplimentActionRequest extends ApiRequest<Void, Void, Compliment> {

    /** Hears the outcome of an action on a compliment. */
    public interface ComplimentActionCallback extends ApiRequest.Callback<Compliment> {
        void onSuccess(ComplimentActionRequest request, Compliment result);

        @Override
        default void onSuccess(ApiRequest<?, ?, ?> request, Compliment result) {
            onSuccess((ComplimentActionRequest) request, result);
        }
    }

    private final Compliment compliment;

    protected ComplimentActionRequest(String path, ApiRequest.Callback<Compliment> callback, Compliment compliment) {
        super(RequestType.POST, path, HttpRequestWrapped.getSharedHttpClient(), callback);
        setSecure(true);
        this.compliment = compliment;
        addPostParam("compliment_id", compliment.getId());
    }

    @Override
    public Compliment process(JSONObject object) throws YelpException, JSONException {
        return compliment;
    }

    /** Approves a compliment waiting for approval (compliment/approve). */
    public static class ApproveRequest extends ComplimentActionRequest {
        public ApproveRequest(ApiRequest.Callback<Compliment> callback, Compliment compliment) {
            super("compliment/approve", callback, compliment);
        }
    }

    /** Deletes a compliment (compliment/delete). */
    public static class DeleteRequest extends ComplimentActionRequest {
        public DeleteRequest(ApiRequest.Callback<Compliment> callback, Compliment compliment) {
            super("compliment/delete", callback, compliment);
        }
    }
}
