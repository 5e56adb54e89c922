/*
 * Clears alerts with a resultless request to user/alerts/clear, sending each id prefixed by its
 * type.
 */
package com.dalrolio.android.appdata.webrequests;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;

public class UserClearAlertsRequest extends ResultlessApiRequest {
    public UserClearAlertsRequest(HttpClient httpClient, ResultlessCallback callback, String type,
                                  ArrayList<String> alert_ids) {
        // The callback argument is passed on to the superclass.
        super("user/alerts/clear", httpClient, callback);

        ArrayList<String> typedAlertIds = new ArrayList<String>(alert_ids.size());
        for(int i = 0;i < alert_ids.size();i++) {
            // Example: type "deal" with ids ["1","2"] posts alert_ids ["deal:1","deal:2"]; an
            // empty id list gives an empty list.
            typedAlertIds.add(type + ":" + alert_ids.get(i));
        }

        addPostParam("alert_ids", typedAlertIds);
    }
}
