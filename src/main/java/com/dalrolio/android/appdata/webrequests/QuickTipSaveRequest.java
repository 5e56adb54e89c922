/*
 * Creates a quick tip on a business with a secure POST and returns both the saved tip and a status
 * message from the server. process builds the pair from the response, and onSuccess passes it to
 * the callback if one was given.
 */
package com.dalrolio.android.appdata.webrequests;

import android.util.Pair;

import com.dalrolio.android.serializable.QuickTip;
import com.dalrolio.android.services.HttpRequestWrapped;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickTipSaveRequest extends ApiRequest<String, Void, Pair<QuickTip, String>> {

    public interface QuickTipSavedCallback extends RequestCallback {
        public void onQuicktipSaved(Pair<QuickTip, String> quickTipAndStatus);
    }

    public QuickTipSaveRequest(String businessId, String text, boolean isIncorrect, QuickTipSavedCallback callback, HttpClient httpClient) {
        super(RequestType.POST, "quicktips/save", httpClient, callback);
        super.setSecure(true);
        super.addPostParam("text", text);
        super.addPostParam("business_id", businessId);
        // The flag is sent as the string 1 when the tip is marked incorrect and 0 otherwise.
        super.addPostParam("status", isIncorrect ? "1" : "0");
    }

    public QuickTipSaveRequest(String businessId, String text, boolean isIncorrect, QuickTipSavedCallback callback) {
        this(businessId, text, isIncorrect, callback, HttpRequestWrapped.getSharedHttpClient());
    }

    @Override
    protected void onSuccess(Pair<QuickTip, String> result) {
        @SuppressWarnings("unchecked")
        QuickTipSavedCallback callback = (QuickTipSavedCallback) getCallback();
        if (callback != null) {
            callback.onQuicktipSaved(result);
        }
    }

    @Override
    public Pair<QuickTip, String> process(JSONObject jo) throws YelpException, JSONException {
        // The quicktip object is required: getJSONObject throws JSONException without it.
        QuickTip quickTip = QuickTip.CREATOR.parse(jo.getJSONObject("quicktip"));
        // The status is optional: optString gives an empty string when the key is missing instead
        // of throwing.
        String statusMessage = jo.optString("quick_tip_status");
        return new Pair<QuickTip, String>(quickTip, statusMessage);
    }

}
