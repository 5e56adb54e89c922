/*
 * Sends a quick tip's id and new text as a secure POST and hands the updated tip parsed from the
 * response to the caller's callback. process turns the response's quicktip object into a QuickTip,
 * and onSuccess then passes that result on.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.QuickTip;
import com.dalrolio.android.services.HttpRequestWrapped;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickTipEditRequest extends ApiRequest<String, Void, QuickTip> {

    public interface QuickTipEditCallback extends RequestCallback {
        public void onQuicktipEditSuccess(QuickTip newQuickTip);
    }

    public QuickTipEditRequest(String quickTipId, String text, QuickTipEditCallback callback, HttpClient httpClient) {
        super(RequestType.POST, "quicktips/update", httpClient, callback);
        super.setSecure(true);
        super.addPostParam("quicktip_id", quickTipId);
        super.addPostParam("text", text);
    }

    public QuickTipEditRequest(String quickTipId, String text, QuickTipEditCallback callback) {
        this(quickTipId, text, callback, HttpRequestWrapped.getSharedHttpClient());
    }

    /**
     * Skips the notification when no callback was given.
     */
    @Override
    protected void onSuccess(QuickTip result) {
        @SuppressWarnings("unchecked")
        QuickTipEditCallback callback = (QuickTipEditCallback) getCallback();
        if (callback != null) {
            callback.onQuicktipEditSuccess(result);
        }
    }

    /**
     * getJSONObject throws JSONException when the quicktip key is missing or is not an object.
     */
    @Override
    public QuickTip process(JSONObject jo) throws YelpException, JSONException {
        return QuickTip.CREATOR.parse(jo.getJSONObject("quicktip"));
    }

}
