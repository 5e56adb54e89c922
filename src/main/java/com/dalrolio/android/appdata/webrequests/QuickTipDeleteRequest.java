/*
 * Asks the server with a secure POST to delete one quick tip by id and, on success, tells the
 * caller through a callback that takes no arguments. The response body is not read, so process
 * always yields null.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.services.HttpRequestWrapped;

import org.apache.http.client.HttpClient;
import org.json.JSONObject;

public class QuickTipDeleteRequest extends ApiRequest<String, Void, Void> {

    public interface QuickTipDeletedCallback extends RequestCallback {
        public void onQuicktipDeleted();
    }

    public QuickTipDeleteRequest(String quickTipId, QuickTipDeletedCallback callback, HttpClient httpClient) {
        super(RequestType.POST, "quicktips/delete", httpClient, callback);
        super.setSecure(true);
        super.addPostParam("quicktip_id", quickTipId);
    }

    /**
     * Uses the shared HTTP client.
     */
    public QuickTipDeleteRequest(String quickTipId, QuickTipDeletedCallback callback) {
        this(quickTipId, callback, HttpRequestWrapped.getSharedHttpClient());
    }

    /**
     * When no callback was given, success is dropped silently.
     */
    @Override
    protected void onSuccess(Void result) {
        @SuppressWarnings("unchecked")
        QuickTipDeletedCallback callback = (QuickTipDeletedCallback) getCallback();
        if (callback != null) {
            callback.onQuicktipDeleted();
        }
    }

    @Override
    public Void process(JSONObject jo) throws YelpException {
        return null;
    }
}
