/*
 * Sends the deal-alert notification choice to "client/config/save" as a POST, and on success
 * reports a RemoteConfigPreferences holding that same choice.
 */
package com.dalrolio.android.ui.activities;

import com.dalrolio.android.appdata.RemoteConfigPreferences;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientConfigSaveRequest
extends ResultApiRequest<RemoteConfigPreferences> {
    private RemoteConfigPreferences.DealNotificationSetting mDealNotificationSetting;

    /**
     * A null setting sends no deal_alerts parameter and leaves mDealNotificationSetting null.
     */
    public ClientConfigSaveRequest(HttpClient httpClient, ResultApiRequest.ResultCallback<RemoteConfigPreferences> resultCallback, RemoteConfigPreferences.DealNotificationSetting dealNotificationSetting) {
        super(ApiRequest.RequestType.POST, "client/config/save", httpClient, resultCallback);
        if (dealNotificationSetting != null) {
            this.addPostParam("deal_alerts", dealNotificationSetting.id);
            this.mDealNotificationSetting = dealNotificationSetting;
        }
    }

    @Override
    public RemoteConfigPreferences process(JSONObject jSONObject) throws YelpException, JSONException {
        RemoteConfigPreferences remoteConfigPreferences = new RemoteConfigPreferences();
        remoteConfigPreferences.setDealNotificationSettings(this.mDealNotificationSetting);
        return remoteConfigPreferences;
    }
}
