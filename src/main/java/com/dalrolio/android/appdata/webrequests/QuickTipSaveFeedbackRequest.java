/*
 * Posts one feedback value for a quick tip through a request type that hands the caller no parsed
 * result.
 */
package com.dalrolio.android.appdata.webrequests;

import org.apache.http.client.HttpClient;

public class QuickTipSaveFeedbackRequest extends ResultlessApiRequest {

    public QuickTipSaveFeedbackRequest(String quickTipId, String feedbackType, HttpClient httpClient, ResultlessCallback callback) {
        super("quicktips/save_feedback", httpClient, callback);
        addPostParam("quicktip_id", quickTipId);
        addPostParam("feedback", feedbackType);
    }
}
