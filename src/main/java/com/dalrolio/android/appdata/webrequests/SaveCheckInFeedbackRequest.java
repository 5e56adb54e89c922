/*
 * Posts whether the user likes a check-in over a secure connection; no callback is passed, so
 * ResultlessApiRequest skips the success notification.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.model.network.YelpCheckIn;

import org.apache.http.client.HttpClient;

public class SaveCheckInFeedbackRequest extends ResultlessApiRequest {
    private static final String NONE = "NONE";
    private static final String POSITIVE = "POSITIVE";

    public SaveCheckInFeedbackRequest(HttpClient httpClient, YelpCheckIn checkIn, boolean like_checkIn) {
        super("check_in/save_feedback", httpClient, null);
        setSecure(true);
        // false sends NONE rather than a negative value, and checkIn must be non-null because its
        // id is read.
        addPostParam("feedback", like_checkIn ? POSITIVE : NONE);
        addPostParam("check_in_id", checkIn.getId());
    }
}
