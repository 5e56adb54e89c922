package com.dalrolio.android.appdata.webrequests;

import org.apache.http.client.HttpClient;

import java.util.Map;

/**
 * Posts the preferences a user changed (user/preferences/save): each changed preference's key with
 * its new value, with the preferences' id and the search that led to the page, if any.
 */
public class UserPreferencesSaveRequest extends ResultlessApiRequest {

    public UserPreferencesSaveRequest(HttpClient client, String userId, String preferencesId, String searchRequestId,
            Map<String, ?> changedPreferences, ResultlessCallback callback) {
        super("user/preferences/save", client, callback);
        setSecure(true);
        addPostParam("user_id", userId);
        addPostParam("preferences_id", preferencesId);
        if (searchRequestId != null) {
            addPostParam("search_request_id", searchRequestId);
        }
        for (Map.Entry<String, ?> preference : changedPreferences.entrySet()) {
            addPostParam(preference.getKey(), preference.getValue());
        }
    }
}
