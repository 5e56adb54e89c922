/*
 * Posts a feedback string for one tip; the value goes to the server unchanged, and nothing here
 * checks which strings are allowed.
 */
package com.dalrolio.android.appdata.webrequests;

import org.apache.http.client.HttpClient;

public class SaveTipFeedbackRequest extends ResultlessApiRequest {

    public SaveTipFeedbackRequest(String tipId, String feedback, HttpClient httpClient, ResultlessCallback callback) {
        super("quicktips/save_feedback", httpClient, callback);
        addPostParam("quicktip_id", tipId);
        addPostParam("feedback", feedback);
    }
}
